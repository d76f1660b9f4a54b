// The stalls of the floor plan, labelled by exhibitor id, and the functions the app calls on the
// plan (FloorPlan.html, and index.html for the operation manual). ShowLayout.html draws the same
// halls without the selection.
var HALLS = [
  ["1", [["EX101", "Gold Jewellery", "1A01, 1A02, 1B07"], ["EX102", "Gold Jewellery", "1A05"], ["EX103", "Loose Stones", "1C02"]]],
  ["2", [["EX104", "Loose Stones", "2A03, 2A04"], ["EX105", "Signature Club", "2B01"], ["EX106", "Signature Club", "2B06"],
         ["EX114", "Studded Jewellery", "2C08"]]],
  ["5", [["EX107", "Studded Jewellery", "5A10"], ["EX108", "Studded Jewellery", "5A12, 5A13"], ["EX109", "International", "5C01"],
         ["EX110", "International", "5C04"]]],
  ["6", [["EX111", "Allied", "6A02"], ["EX112", "Allied", "6A05"], ["EX113", "International", "6B03"]]]
];
var FACILITIES = [["Security"], ["Registration"], ["Baggage"], ["Business Center"], ["Media Lounge"], ["Rest Room"],
  ["Cafeteria"], ["Emergency Exit"], ["First Add", "First Aid"]];

function drawHalls(withFacilities) {
  var h = "";
  for (var i = 0; i < HALLS.length; i++) {
    h += "<h2>Hall " + HALLS[i][0] + "</h2>\n<div class=\"hall\">\n";
    for (var j = 0; j < HALLS[i][1].length; j++) {
      var s = HALLS[i][1][j];
      h += "<a class=\"stall\" id=\"" + s[0] + "\" data-hall=\"" + HALLS[i][0] + "\" data-section=\"" + s[1]
        + "\" href=\"#\" onclick=\"return pick('" + s[0] + "')\">" + s[0] + "<br><small>" + s[2] + "</small></a>\n";
    }
    h += "</div>\n";
  }
  if (withFacilities) {
    h += "<h2>Facilities</h2>\n<div class=\"hall\">\n";
    for (var k = 0; k < FACILITIES.length; k++) {
      var f = FACILITIES[k];
      h += "<span class=\"stall\" data-section=\"" + f[0] + "\">" + (f[1] || f[0]) + "</span>\n";
    }
    h += "</div>\n<p id=\"route\"></p>\n";
  }
  document.write(h);
}

var cur = "", start = "", end = "", lit = "";
function show() {
  var a = document.querySelectorAll(".stall");
  for (var i = 0; i < a.length; i++) {
    var e = a[i], c = "stall";
    if (lit != "" && (e.getAttribute("data-hall") == lit || e.getAttribute("data-section") == lit)) c += " lit";
    if (e.id != "" && e.id == start) c += " start";
    if (e.id != "" && e.id == end) c += " end";
    if (e.id != "" && e.id == cur) c += " on";
    e.className = c;
  }
  document.getElementById("route").innerHTML = start != "" && end != "" ? "Route: " + start + " to " + end : "";
}
function pick(id) { cur = id; show(); if (window.AndroidFunction) AndroidFunction.getcurrentDestinationAndroidJs(id); return false; }
function getcurrentDestinationAndroid() { if (window.AndroidFunction) AndroidFunction.getcurrentDestinationAndroidJs(cur); }
function SetCurrentDest(id) { cur = String(id); show(); }
function setStartDest(id) { start = String(id); show(); }
function setEndDest(id) { end = String(id); show(); }
function getStartDestinationAndroid(v) { show(); }
function GetSectionSelected(s) { lit = String(s); show(); }
function restAll() { cur = start = end = lit = ""; show(); }
