/*
 * Decides whether a named page is enabled for a given role, answering from a fixed table written
 * as nested if-else chains. pageIsActive first matches ClassName against each page name in turn,
 * then matches role against the five role strings held in the fields, and returns the flag set by
 * the matching branch. The fields are only read, so no state changes between calls and calls may
 * come in any order. Most pages are enabled for all five roles; the branches near the end restrict
 * a few pages to subsets of them.
 */
package com.belsatia.iijssignature.role;

public class RoleManager {
	//### Add Roles here with each page
	String defaultRole="default";
	/**
	 * Roles are compared with equals, so matching is exact and case-sensitive: a role of "guest"
	 * or "Admin " matches none of these strings and the result stays false.
	 */
	String guestRole="Guest";
	String visitorRole="Visitor";
	String exhibitorRole="Exhibitor";
	String adminRole="Admin";

	/**
	 * Returns true only when ClassName exactly matches a listed page and that page's branch sets
	 * the flag for role; an unlisted page or unlisted role returns false. For example, ("Visitor",
	 * "BadgesStatus") returns true, while ("Exhibitor", "BadgesStatus") and ("Visitor", "Unknown")
	 * return false. ClassName must not be null, since equals is called on it first, and role must
	 * not be null once ClassName matches a listed page.
	 */
	public boolean	pageIsActive(String role,String ClassName){
		// Starts false so that any combination not matched below is denied by default.
		boolean isactive=false;

		if(ClassName.equals("ExhibitorDirectory")){

			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				// Every one of the five roles gets true here, so for this page the result depends
				// only on role being one of the five known strings; a new role field would need
				// its own else-if in this branch and in each page branch below to be allowed
				// anywhere.
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}

		}else if(ClassName.equals("FloorPlan")){
			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				// FloorPlan follows the same all-roles pattern, so any known role opens it.
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}
		}else if(ClassName.equals("Events")){
			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}
		}else if(ClassName.equals("ShowUpdates")){
			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				// ShowUpdates is open to all five roles, like the branches above it.
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}
		}else if(ClassName.equals("BusinessTools")){
			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}
		}else if(ClassName.equals("ShowInfo")){
			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				// ShowInfo allows every known role; a role outside the five still falls through
				// and stays false.
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}
		}else if(ClassName.equals("CityGuide")){
			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}
		}else if(ClassName.equals("GJEPC")){
			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}
		}else if(ClassName.equals("ExhibitionCell")){
			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}
		}else if(ClassName.equals("ContactPersons")){
			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}
		}else if(ClassName.equals("RegistrationProcess")){
			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				// The registration pages allow all five roles; QuickRegistration near the end is
				// handled differently.
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}
		}else if(ClassName.equals("RegistrationInfo")){
			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}
		}else if(ClassName.equals("PhysicalOffices")){
			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}
		}else if(ClassName.equals("CityGuide")){
			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}
		}else if(ClassName.equals("Transport")){
			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				// Transport and each branch after it up to Services repeat the all-roles pattern.
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}
		}else if(ClassName.equals("Entertainment")){
			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}
		}else if(ClassName.equals("Shopping")){
			//#### Set Active Role(true) for each Page
			if(role.equals(defaultRole)){
				isactive=true;
			}else if(role.equals(guestRole)){
				isactive=true;
			}else if(role.equals(visitorRole)){
				isactive=true;
			}else if(role.equals(exhibitorRole)){
				isactive=true;
			}else if(role.equals(adminRole)){
				isactive=true;
			}
		}else if(ClassName.equals("EmergencyContacts")) {
			//#### Set Active Role(true) for each Page
			if (role.equals(defaultRole)) {
				// EmergencyContacts, like the other information pages, is open to every known
				// role.
				isactive = true;
			} else if (role.equals(guestRole)) {
				isactive = true;
			}else if (role.equals(visitorRole)) {
				isactive = true;
			}else if (role.equals(exhibitorRole)) {
				isactive = true;
			}else if (role.equals(adminRole)) {
				isactive = true;
			}
		}else if(ClassName.equals("Places")) {
			//#### Set Active Role(true) for each Page
			if (role.equals(defaultRole)) {
				isactive = true;
			} else if (role.equals(guestRole)) {
				isactive = true;
			}else if (role.equals(visitorRole)) {
				isactive = true;
			}else if (role.equals(exhibitorRole)) {
				isactive = true;
			}else if (role.equals(adminRole)) {
				isactive = true;
			}
		}else if(ClassName.equals("PictureGalary")) {
			//#### Set Active Role(true) for each Page
			if (role.equals(defaultRole)) {
				isactive = true;
			} else if (role.equals(guestRole)) {
				isactive = true;
			}else if (role.equals(visitorRole)) {
				isactive = true;
			}else if (role.equals(exhibitorRole)) {
				isactive = true;
			}else if (role.equals(adminRole)) {
				isactive = true;
			}
		}else if(ClassName.equals("Settings")) {
			//#### Set Active Role(true) for each Page
			if (role.equals(defaultRole)) {
				isactive = true;
			} else if (role.equals(guestRole)) {
				isactive = true;
			}else if (role.equals(visitorRole)) {
				isactive = true;
			}else if (role.equals(exhibitorRole)) {
				isactive = true;
			}else if (role.equals(adminRole)) {
				isactive = true;
			}
		}else if(ClassName.equals("Services")) {
			//#### Set Active Role(true) for each Page
			if (role.equals(defaultRole)) {
				isactive = true;
			} else if (role.equals(guestRole)) {
				isactive = true;
			}else if (role.equals(visitorRole)) {
				isactive = true;
			}else if (role.equals(exhibitorRole)) {
				isactive = true;
			}else if (role.equals(adminRole)) {
				isactive = true;
			}
		}else if(ClassName.equals("ExhibitorManualStatus")) {
			//#### Set Active Role(true) for each Page
			if (role.equals(defaultRole)) {
				// ExhibitorManualStatus is the first page with a restriction: only Exhibitor gets
				// true. The explicit false assignments equal the initial value and change nothing
				// at run time, but they keep each role's setting visible in the table, so changing
				// access means flipping one assignment.
				isactive = false;
			} else if (role.equals(guestRole)) {
				isactive = false;
			}else if (role.equals(visitorRole)) {
				isactive = false;
			}else if (role.equals(exhibitorRole)) {
				isactive = true;
			}else if (role.equals(adminRole)) {
				isactive = false;
			}
		}else if(ClassName.equals("HotelBooking")) {
			//#### Set Active Role(true) for each Page
			if (role.equals(defaultRole)) {
				isactive = false;
			} else if (role.equals(guestRole)) {
				// HotelBooking is enabled for Guest, Visitor and Exhibitor; default and Admin get
				// false.
				isactive = true;
			}else if (role.equals(visitorRole)) {
				isactive = true;
			}else if (role.equals(exhibitorRole)) {
				isactive = true;
			}else if (role.equals(adminRole)) {
				isactive = false;
			}
		}else if(ClassName.equals("BadgesStatus")) {
			//#### Set Active Role(true) for each Page
			if (role.equals(defaultRole)) {
				isactive = false;
			} else if (role.equals(guestRole)) {
				isactive = false;
			}else if (role.equals(visitorRole)) {
				// BadgesStatus is enabled for Visitor alone, so ("Visitor", "BadgesStatus")
				// returns true and every other role returns false.
				isactive = true;
			}else if (role.equals(exhibitorRole)) {
				isactive = false;
			}else if (role.equals(adminRole)) {
				isactive = false;
			}
		}else if(ClassName.equals("ZoneManager")) {
			//#### Set Active Role(true) for each Page
			if (role.equals(defaultRole)) {
				isactive = false;
			} else if (role.equals(guestRole)) {
				isactive = false;
			}else if (role.equals(visitorRole)) {
				isactive = false;
			}else if (role.equals(exhibitorRole)) {
				// ZoneManager is enabled for Exhibitor and Admin only; default, Guest and Visitor
				// get false.
				isactive = true;
			}else if (role.equals(adminRole)) {
				isactive = true;
			}
		}else if(ClassName.equals("OperationalManual")) {
			//#### Set Active Role(true) for each Page
			if (role.equals(defaultRole)) {
				isactive = false;
			} else if (role.equals(guestRole)) {
				isactive = false;
			}else if (role.equals(visitorRole)) {
				isactive = false;
			}else if (role.equals(exhibitorRole)) {
				isactive = false;
			}else if (role.equals(adminRole)) {
				// OperationalManual is enabled for Admin only: role "Admin" returns true and role
				// "Exhibitor" returns false.
				isactive = true;
			}
		}else if(ClassName.equals("HelpDeskConnect")) {
			//#### Set Active Role(true) for each Page
			if (role.equals(defaultRole)) {
				isactive = true;
			} else if (role.equals(guestRole)) {
				isactive = true;
			}else if (role.equals(visitorRole)) {
				isactive = true;
			}else if (role.equals(exhibitorRole)) {
				isactive = true;
			}else if (role.equals(adminRole)) {
				// HelpDeskConnect is open to every role except Admin.
				isactive = false;
			}
		}else if(ClassName.equals("QuickRegistration")) {
			//#### Set Active Role(true) for each Page
			if (role.equals(defaultRole)) {
				// QuickRegistration is enabled only for the default role, so under any other role
				// this page returns false.
				isactive = true;
			} else if (role.equals(guestRole)) {
				isactive = false;
			}else if (role.equals(visitorRole)) {
				isactive = false;
			}else if (role.equals(exhibitorRole)) {
				isactive = false;
			}else if (role.equals(adminRole)) {
				isactive = false;
			}
		}

		// Both chains are else-if, so at most one inner assignment runs per call and the first
		// page branch whose name matches decides the result.
		return isactive;
	}
}
