// Shared by the bundled info pages (each loads it with <script src="page.js">).
// The app calls these once the page has loaded, with sizes in pixels fitted to its screen.
var app = "";
function getValue(v) { app = v; }
function sizeOf(tags, v) {
  var list = document.querySelectorAll(tags);
  for (var i = 0; i < list.length; i++) list[i].style.fontSize = v + "px";
}
function topHeaderFontSize(v) { sizeOf("h1", v); }
function setBodyFontSize(v) { document.body.style.fontSize = v + "px"; }
function contentFontSize(v) { sizeOf("p, li", v); }
function subHeadingFontSize(v) { sizeOf("h2", v); }
// The search bar: marks every occurrence of the text, in any case; a text not in the page
// clears the marks.
function uiWebview_HighlightAllOccurencesOfString(text) {
  var marks = document.querySelectorAll("mark");
  for (var i = 0; i < marks.length; i++)
    marks[i].parentNode.replaceChild(document.createTextNode(marks[i].textContent), marks[i]);
  document.body.normalize();
  var key = text.toLowerCase(), nodes = [], node;
  var walk = document.createTreeWalker(document.body, NodeFilter.SHOW_TEXT, null, false);
  while ((node = walk.nextNode())) nodes.push(node);
  for (var j = 0; j < nodes.length; j++) {
    var at;
    node = nodes[j];
    while (key && (at = node.data.toLowerCase().indexOf(key)) >= 0) {
      var hit = node.splitText(at);
      node = hit.splitText(key.length);
      var mark = document.createElement("mark");
      mark.textContent = hit.data;
      hit.parentNode.replaceChild(mark, hit);
    }
  }
  var first = document.querySelector("mark");
  if (first) first.scrollIntoView();
}
