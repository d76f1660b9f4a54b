/*
 * Builds each row of a country list as a flag image beside the country name, with both sized from
 * the current screen dimensions. The adapter receives a String array from its caller. ArrayAdapter
 * calls getView for each visible position, and getView inflates or recycles a row view. It then
 * picks the flag drawable by comparing the row's string against a fixed chain of exact names and
 * sets the name text. A ViewHolder stored in each row's tag connects creating a row with reusing
 * it. Flag size and margins are set only when a row is inflated, while the text size is recomputed
 * on every call.
 */
package com.belsatia.iijssignature.listadapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.R;

/**
 * Adapter over a plain String array whose entries double as display text and as the keys that
 * select a flag drawable. Only entries spelled exactly as in getView's comparison chain get a
 * flag.
 */
public class CountryListAdapter  extends ArrayAdapter<String>{
	/**
	 * Holds the two child views of an inflated row so that a recycled row needs no further
	 * findViewById lookups. One instance is attached to each row through setTag and read back with
	 * getTag.
	 */
	public static class ViewHolder{		
		public ImageView flag;
		public TextView CountryName;		
	}
	/**
	 * Used to reach the window and layout-inflater system services in getView, so it must be a
	 * live Activity while rows are being built.
	 */
	private Activity activity;
	/**
	 * The same array handed to the superclass; getView indexes it directly with the position it
	 * receives. It therefore must stay aligned with the superclass's own list of items.
	 */
	private final String[] values;
	WindowManager mWinMgr;
	/**
	 * Screen height and width in pixels. getView overwrites both on every call, so between calls
	 * they hold the size measured by the most recent row. Both start at 0, so no sizing depends on
	 * them before the first getView.
	 */
	int deviceHeight=0,deviceWidth=0;
	/**
	 * Passes R.layout.countrylist and the array to ArrayAdapter, which takes its item count from
	 * that array. Each position later given to getView is therefore an index into values, as long
	 * as the adapter's item list is not altered.
	 */
	public CountryListAdapter(Activity context,String[] values) {
		
		// The layout id given here is also what ArrayAdapter would use for its own row views. The
		// overridden getView below inflates the same layout itself.
		super(context, R.layout.countrylist, values);
		activity = context;
		this.values = values;
	}
	
	/**
	 * Returns one row for the given position, reusing convertView when the list offers one. It
	 * first refreshes deviceHeight and deviceWidth, then builds or recycles the row and its
	 * ViewHolder. Next it sets the flag background by exact string match and finally sets the name
	 * and its pixel text size. The result is the same View object whether it was just inflated or
	 * passed in as convertView.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A local WindowManager is fetched on every call, so the measurements follow the display
		// as it is at that moment, for example after a rotation.
		WindowManager mWinMgr = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		// The default display reports its size in pixels, and every ratio below multiplies these
		// pixel values. On a 720 x 1280 portrait screen, deviceHeight is 1280 and deviceWidth is
		// 720.
		deviceHeight = mWinMgr.getDefaultDisplay().getHeight();
		deviceWidth=mWinMgr.getDefaultDisplay().getWidth();
		// convertView is null when the list has no spare row to recycle. Otherwise it is a row
		// this adapter built earlier and tagged with its ViewHolder.
		View v = convertView;
		// Only a newly inflated row gets a ViewHolder and has its flag sized. A recycled row keeps
		// the flag size and margins computed when it was first inflated, even if the screen size
		// has changed since.
		if (v == null){
			LayoutInflater inflater= (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.countrylist, null);
			// A new holder is made only on this path. It is attached with setTag below so that the
			// else branch can get it back.
			holder = new ViewHolder();	
			holder.CountryName = (TextView) v.findViewById(R.id.CountryName);
			
			// The countrylist layout must contain views with ids flag and CountryName of these
			// types. Otherwise the casts fail or later calls on holder fields throw a
			// NullPointerException.
			holder.flag = (ImageView) v.findViewById(R.id.flag);		
			
			// Flag size and margins scale with the screen dimensions
			ViewGroup.LayoutParams params_img2 = holder.flag.getLayoutParams();		
			// Flag height is 5 percent of the screen height, truncated to int. With a height of
			// 1280 this gives 64 pixels.
			params_img2.height = (int) (0.05f * deviceHeight);
			// Flag width is 11.8 percent of the screen width, truncated. With a width of 720,
			// 0.118 × 720 = 84.96, which becomes 84 pixels.
			params_img2.width= (int) (0.118f * deviceWidth);		
			holder.flag.setLayoutParams(params_img2);
			
			// This cast needs the flag's direct parent in the countrylist layout to be a TableRow.
			// Otherwise a ClassCastException is thrown here. It returns the same parameters object
			// just set, so the margins below change that object in place.
			TableRow.LayoutParams marginparams_holderflag = (TableRow.LayoutParams) holder.flag.getLayoutParams();
			// Left and right margins are 2 percent of the width, and top and bottom are 1.5
			// percent of the height, each truncated. At 720 x 1280 that is 14 px horizontally
			// (from 14.4) and 19 px vertically (from 19.2).
			marginparams_holderflag.setMargins((int)(0.02f*deviceWidth), (int)(0.015f*deviceHeight), (int)(0.02f*deviceWidth), (int)(0.015f*deviceHeight));
		
			
			v.setTag(holder);
		}
		else{
			// The cast assumes convertView was produced by this method and so carries a ViewHolder
			// tag.
			holder = (ViewHolder) v.getTag();
		}
		// Exact, case-sensitive matching follows, so spacing and punctuation must agree with the
		// chain's strings. A null entry would throw a NullPointerException at the first equals
		// call.
		String s = values[position];
		
		 // The chain is checked from top to bottom and stops at the first equal string. Because
		 // equals compares whole strings, shorter names that prefix longer ones, such as Niger and
		 // Nigeria, cannot match the wrong branch whatever their order. A name near the end, such
		 // as Zimbabwe, is compared against nearly every entry before it matches.
		 if (s.equals("Afghanistan")) {
			holder.flag.setBackgroundResource(R.drawable.afghanistan);
		}
		else if (s.equals("Albania")) {
			holder.flag.setBackgroundResource(R.drawable.albania);
		}
		else if (s.equals("Algeria")) {
			holder.flag.setBackgroundResource(R.drawable.algeria);
		}
		else if (s.equals("American Samoa")) {
			holder.flag.setBackgroundResource(R.drawable.american_samoa);
		}
		else if (s.equals("Andorra")) {
			holder.flag.setBackgroundResource(R.drawable.andorra);
		}
		else if (s.equals("Angola")) {
			holder.flag.setBackgroundResource(R.drawable.angola);
		}
		else if (s.equals("Anguilla")) {
			holder.flag.setBackgroundResource(R.drawable.anguilla);
		}
		else if (s.equals("Antigua and Barbuda")) {
			// Drawable names need not equal the display string. Here "Antigua and Barbuda" maps to
			// the shorter drawable antigua, so searching by resource name alone would not find the
			// matching string.
			holder.flag.setBackgroundResource(R.drawable.antigua);
		}
		else if (s.equals("Argentina")) {
			holder.flag.setBackgroundResource(R.drawable.argentina);
		}
		else if (s.equals("Armenia")) {
			holder.flag.setBackgroundResource(R.drawable.armenia);
		}
		else if (s.equals("Aruba")) {
			holder.flag.setBackgroundResource(R.drawable.aruba);
		}
		else if (s.equals("Australia")) {
			holder.flag.setBackgroundResource(R.drawable.australia);
		}
		else if (s.equals("Austria")) {
			holder.flag.setBackgroundResource(R.drawable.austria);
		}
		else if (s.equals("Azerbaijan")) {
			holder.flag.setBackgroundResource(R.drawable.azerbaijan);
		}
		else if (s.equals("Bahamas")) {
			holder.flag.setBackgroundResource(R.drawable.bahamas);
		}
		else if (s.equals("Bahrain")) {
			holder.flag.setBackgroundResource(R.drawable.bahrain);
		}
		else if (s.equals("Bangladesh")) {
			holder.flag.setBackgroundResource(R.drawable.bangladesh);
		}
		else if (s.equals("Barbados")) {
			holder.flag.setBackgroundResource(R.drawable.barbados);
		}
		else if (s.equals("Belarus")) {
			holder.flag.setBackgroundResource(R.drawable.belarus);
		}
		else if (s.equals("Belgium")) {
			holder.flag.setBackgroundResource(R.drawable.belgium);
		}
		else if (s.equals("Belize")) {
			holder.flag.setBackgroundResource(R.drawable.belize);
		}
		else if (s.equals("Benin")) {
			holder.flag.setBackgroundResource(R.drawable.benin);
		}
		else if (s.equals("Bermuda")) {
			holder.flag.setBackgroundResource(R.drawable.bermuda);
		}
		else if (s.equals("Bhutan")) {
			holder.flag.setBackgroundResource(R.drawable.bhutan);
		}
		else if (s.equals("Bolivia")) {
			holder.flag.setBackgroundResource(R.drawable.bolivia);
		}
		else if (s.equals("Bosnia-Herzegovina")) {
			// The string must use the hyphenated spelling "Bosnia-Herzegovina". Any other spelling
			// of this entry falls through every branch and gets no flag set here.
			holder.flag.setBackgroundResource(R.drawable.bosnia);
		}
		else if (s.equals("Botswana")) {
			holder.flag.setBackgroundResource(R.drawable.botswana);
		}
		else if (s.equals("Bouvet Island")) {
			holder.flag.setBackgroundResource(R.drawable.bouvet_island);
		}
		else if (s.equals("Brazil")) {
			holder.flag.setBackgroundResource(R.drawable.brazil);
		}
		else if (s.equals("British Indian Ocean Territory")) {
			holder.flag.setBackgroundResource(R.drawable.british_indian);
		}
		else if (s.equals("Brunei Darussalam")) {
			holder.flag.setBackgroundResource(R.drawable.brunei_darussalam);
		}
		else if (s.equals("Bulgaria")) {
			holder.flag.setBackgroundResource(R.drawable.bulgaria);
		}
		else if (s.equals("Burkina Faso")) {
			holder.flag.setBackgroundResource(R.drawable.burkina_faso);
		}
		else if (s.equals("Burundi")) {
			holder.flag.setBackgroundResource(R.drawable.burundi);
		}
		else if (s.equals("Cambodia")) {
			holder.flag.setBackgroundResource(R.drawable.cambodia);
		}
		else if (s.equals("Cameroon")) {
			holder.flag.setBackgroundResource(R.drawable.cameroon);
		}
		else if (s.equals("Canada")) {
			holder.flag.setBackgroundResource(R.drawable.canada);
		}
		else if (s.equals("Cape Verde")) {
			holder.flag.setBackgroundResource(R.drawable.cape_verde);
		}
		else if (s.equals("Cayman Islands")) {
			holder.flag.setBackgroundResource(R.drawable.cayman_islands);
		}
		else if (s.equals("Central African Republic")) {
			holder.flag.setBackgroundResource(R.drawable.central_african_republic);
		}
		else if (s.equals("Chad")) {
			holder.flag.setBackgroundResource(R.drawable.chad);
		}
		else if (s.equals("Chile")) {
			holder.flag.setBackgroundResource(R.drawable.chile);
		}
		else if (s.equals("China")) {
			holder.flag.setBackgroundResource(R.drawable.china);
		}
		else if (s.equals("Christmas Island")) {
			holder.flag.setBackgroundResource(R.drawable.christmas_island);
		}
		else if (s.equals("Cocos (Keeling) Islands")) {
			holder.flag.setBackgroundResource(R.drawable.cocos);
		}
		else if (s.equals("Colombia")) {
			holder.flag.setBackgroundResource(R.drawable.colombia);
		}
		else if (s.equals("Comoros")) {
			holder.flag.setBackgroundResource(R.drawable.comoros);
		}
		else if (s.equals("Congo")) {
			holder.flag.setBackgroundResource(R.drawable.congo);
		}
		else if (s.equals("Congo, Dem. Republic")) {
			// "Congo" and "Congo, Dem. Republic" are separate strings with separate drawables. The
			// comma and abbreviation must match exactly for the second one to be chosen.
			holder.flag.setBackgroundResource(R.drawable.congo_dem);
		}
		else if (s.equals("Cook Islands")) {
			holder.flag.setBackgroundResource(R.drawable.cook_islands);
		}
		else if (s.equals("Costa Rica")) {
			holder.flag.setBackgroundResource(R.drawable.costa_rica);
		}
		else if (s.equals("Croatia")) {
			holder.flag.setBackgroundResource(R.drawable.croatia);
		}
		else if (s.equals("Cuba")) {
			holder.flag.setBackgroundResource(R.drawable.cuba);
		}
		else if (s.equals("Cyprus")) {
			holder.flag.setBackgroundResource(R.drawable.cyprus);
		}
		else if (s.equals("Czech Rep.")) {
			// Matches only the abbreviated form "Czech Rep." with its trailing period.
			holder.flag.setBackgroundResource(R.drawable.czech_rep);
		}
		else if (s.equals("Denmark")) {
			holder.flag.setBackgroundResource(R.drawable.denmark);
		}
		else if (s.equals("Djibouti")) {
			holder.flag.setBackgroundResource(R.drawable.djibouti);
		}
		else if (s.equals("Dominica")) {
			holder.flag.setBackgroundResource(R.drawable.dominica);
		}
		else if (s.equals("Dominican Republic")) {
			holder.flag.setBackgroundResource(R.drawable.dominican_republic);
		}
		else if (s.equals("Ecuador")) {
			holder.flag.setBackgroundResource(R.drawable.ecuador);
		}
		else if (s.equals("Egypt")) {
			holder.flag.setBackgroundResource(R.drawable.egypt);
		}
		else if (s.equals("El Salvador")) {
			holder.flag.setBackgroundResource(R.drawable.el_salvador);
		}
		else if (s.equals("Equatorial Guinea")) {
			holder.flag.setBackgroundResource(R.drawable.equatorial_guinea);
		}
		else if (s.equals("Eritrea")) {
			holder.flag.setBackgroundResource(R.drawable.eritrea);
		}
		else if (s.equals("Estonia")) {
			holder.flag.setBackgroundResource(R.drawable.estonia);
		}
		else if (s.equals("Ethiopia")) {
			holder.flag.setBackgroundResource(R.drawable.ethiopia);
		}
		else if (s.equals("European Union")) {
			holder.flag.setBackgroundResource(R.drawable.european_union);
		}
		else if (s.equals("Falkland Islands")) {
			holder.flag.setBackgroundResource(R.drawable.falkland_islands);
		}
		else if (s.equals("Faroe Islands")) {
			holder.flag.setBackgroundResource(R.drawable.faroe_islands);
		}
		else if (s.equals("Fiji")) {
			holder.flag.setBackgroundResource(R.drawable.fiji);
		}
		else if (s.equals("Finland")) {
			holder.flag.setBackgroundResource(R.drawable.finland);
		}
		else if (s.equals("France")) {
			holder.flag.setBackgroundResource(R.drawable.france);
		}
		else if (s.equals("French Guiana")) {
			holder.flag.setBackgroundResource(R.drawable.french_guiana);
		}
		else if (s.equals("French Southern Territories")) {
			holder.flag.setBackgroundResource(R.drawable.french_southern);
		}
		else if (s.equals("Gabon")) {
			holder.flag.setBackgroundResource(R.drawable.gabon);
		}
		else if (s.equals("Gambia")) {
			holder.flag.setBackgroundResource(R.drawable.gambia);
		}
		else if (s.equals("Georgia")) {
			holder.flag.setBackgroundResource(R.drawable.georgia);
		}
		else if (s.equals("Germany")) {
			holder.flag.setBackgroundResource(R.drawable.germany);
		}
		else if (s.equals("Ghana")) {
			holder.flag.setBackgroundResource(R.drawable.ghana);
		}
		else if (s.equals("Gibraltar")) {
			holder.flag.setBackgroundResource(R.drawable.gibraltar);
		}
		else if (s.equals("Great Britain")) {
			// "Great Britain" and "U.K." further down are independent strings, each mapped to its
			// own drawable. Whichever string the array holds decides which image is shown.
			holder.flag.setBackgroundResource(R.drawable.great_britain);
		}
		else if (s.equals("Greece")) {
			holder.flag.setBackgroundResource(R.drawable.greece);
		}
		else if (s.equals("Greenland")) {
			holder.flag.setBackgroundResource(R.drawable.greenland);
		}
		else if (s.equals("Grenada")) {
			holder.flag.setBackgroundResource(R.drawable.grenada);
		}
		else if (s.equals("Guadeloupe (French)")) {
			holder.flag.setBackgroundResource(R.drawable.guadeloupe);
		}
		else if (s.equals("Guam (USA)")) {
			holder.flag.setBackgroundResource(R.drawable.guam);
		}
		else if (s.equals("Guatemala")) {
			holder.flag.setBackgroundResource(R.drawable.guatemala);
		}		
		else if (s.equals("Guinea")) {
			// Exact matching keeps "Guinea", "Guinea Bissau" and "Equatorial Guinea" apart. Each
			// needs its own exact string.
			holder.flag.setBackgroundResource(R.drawable.guinea);
		}
		else if (s.equals("Guernsey")) {
			holder.flag.setBackgroundResource(R.drawable.guernsey);
		}
		else if (s.equals("Guinea Bissau")) {
			holder.flag.setBackgroundResource(R.drawable.guinea_bissau);
		}
		else if (s.equals("Guyana")) {
			holder.flag.setBackgroundResource(R.drawable.guyana); 
		}
		else if (s.equals("Haiti")) {
			holder.flag.setBackgroundResource(R.drawable.haiti);
		}
		else if (s.equals("Heard Island and McDonald Islands")) {
			holder.flag.setBackgroundResource(R.drawable.heard_island);
		}
		else if (s.equals("Honduras")) {
			holder.flag.setBackgroundResource(R.drawable.honduras);
		}
		else if (s.equals("Hong Kong")) {
			holder.flag.setBackgroundResource(R.drawable.hong_kong);
		}
		else if (s.equals("Hungary")) {
			holder.flag.setBackgroundResource(R.drawable.hungary);
		}
		else if (s.equals("Iceland")) {
			holder.flag.setBackgroundResource(R.drawable.iceland);
		}
		else if (s.equals("India")) {
			holder.flag.setBackgroundResource(R.drawable.india);
		}
		else if (s.equals("Indonesia")) {
			holder.flag.setBackgroundResource(R.drawable.indonesia);
		}
		else if (s.equals("Iran")) {
			holder.flag.setBackgroundResource(R.drawable.iran);
		}
		else if (s.equals("Iraq")) {
			holder.flag.setBackgroundResource(R.drawable.iraq);
		}
		else if (s.equals("Ireland")) {
			holder.flag.setBackgroundResource(R.drawable.ireland);
		}
		else if (s.equals("Isle of Man")) {
			holder.flag.setBackgroundResource(R.drawable.isle_of_man);
		}
		else if (s.equals("Israel")) {
			holder.flag.setBackgroundResource(R.drawable.israel);
		}
		else if (s.equals("Italy")) {
			holder.flag.setBackgroundResource(R.drawable.italy);
		}
		else if (s.equals("Ivory Coast")) {
			holder.flag.setBackgroundResource(R.drawable.ivory_coast);
		}
		else if (s.equals("Jamaica")) {
			holder.flag.setBackgroundResource(R.drawable.jamaica);
		}
		else if (s.equals("Japan")) {
			holder.flag.setBackgroundResource(R.drawable.japan);
		}
		else if (s.equals("Jersey")) {
			holder.flag.setBackgroundResource(R.drawable.jersey);
		}
		else if (s.equals("Jordan")) {
			holder.flag.setBackgroundResource(R.drawable.jordan);
		}
		else if (s.equals("Kazakhstan")) {
			holder.flag.setBackgroundResource(R.drawable.kazakhstan);
		}
		
		else if (s.equals("Kenya")) {
			holder.flag.setBackgroundResource(R.drawable.kenya);
		}
		else if (s.equals("Kiribati")) {
			holder.flag.setBackgroundResource(R.drawable.kiribati);
		}
		else if (s.equals("Korea-North")) {
			holder.flag.setBackgroundResource(R.drawable.korea_north);
		}
		else if (s.equals("Korea-South")) {
			holder.flag.setBackgroundResource(R.drawable.korea_south);
		}
		else if (s.equals("Kuwait")) {
			holder.flag.setBackgroundResource(R.drawable.kuwait);
		}
		else if (s.equals("Kyrgyzstan")) {
			holder.flag.setBackgroundResource(R.drawable.kyrgyzstan);
		}
		else if (s.equals("Laos")) {
			holder.flag.setBackgroundResource(R.drawable.laos);
		}
		else if (s.equals("Latvia")) {
			holder.flag.setBackgroundResource(R.drawable.latvia);
		}
		else if (s.equals("Lebanon")) {
			holder.flag.setBackgroundResource(R.drawable.lebanon);
		}
		else if (s.equals("Lesotho")) {
			holder.flag.setBackgroundResource(R.drawable.lesotho);
		}
		else if (s.equals("Liberia")) {
			holder.flag.setBackgroundResource(R.drawable.liberia);
		}
		else if (s.equals("Libya")) {
			holder.flag.setBackgroundResource(R.drawable.libya);
		}
		else if (s.equals("Liechtenstein")) {
			holder.flag.setBackgroundResource(R.drawable.liechtenstein);
		}
		else if (s.equals("Lithuania")) {
			holder.flag.setBackgroundResource(R.drawable.lithuania);
		}
		else if (s.equals("Luxembourg")) {
			holder.flag.setBackgroundResource(R.drawable.luxembourg);
		}
		else if (s.equals("Macau")) {
			holder.flag.setBackgroundResource(R.drawable.macau);
		}
		else if (s.equals("Macedonia")) {
			holder.flag.setBackgroundResource(R.drawable.macedonia);
		}
		else if (s.equals("Madagascar")) {
			holder.flag.setBackgroundResource(R.drawable.madagascar);
		}
		else if (s.equals("Malawi")) {
			holder.flag.setBackgroundResource(R.drawable.malawi);
		}
		else if (s.equals("Malaysia")) {
			holder.flag.setBackgroundResource(R.drawable.malaysia);
		}
		else if (s.equals("Maldives")) {
			holder.flag.setBackgroundResource(R.drawable.maldives);
		}
		else if (s.equals("Mali")) {
			holder.flag.setBackgroundResource(R.drawable.mali);
		}
		else if (s.equals("Malta")) {
			holder.flag.setBackgroundResource(R.drawable.malta);
		}
		else if (s.equals("Marshall Islands")) {
			holder.flag.setBackgroundResource(R.drawable.marshall_islands);
		}
		else if (s.equals("Martinique (French)")) {
			holder.flag.setBackgroundResource(R.drawable.martinique);
		}
		else if (s.equals("Mauritania")) {
			holder.flag.setBackgroundResource(R.drawable.mauritania);
		}
		else if (s.equals("Mauritius")) {
			holder.flag.setBackgroundResource(R.drawable.mauritius);
		}
		else if (s.equals("Mayotte")) {
			holder.flag.setBackgroundResource(R.drawable.mayotte);
		}
		else if (s.equals("Mexico")) {
			holder.flag.setBackgroundResource(R.drawable.mexico);
		}
		else if (s.equals("Micronesia")) {
			holder.flag.setBackgroundResource(R.drawable.micronesia);
		}
		else if (s.equals("Moldova")) {
			holder.flag.setBackgroundResource(R.drawable.moldova);
		}
		else if (s.equals("Monaco")) {
			holder.flag.setBackgroundResource(R.drawable.monaco);
		}
		else if (s.equals("Mongolia")) {
			holder.flag.setBackgroundResource(R.drawable.mongolia);
		}
		else if (s.equals("Montenegro")) {
			holder.flag.setBackgroundResource(R.drawable.montenegro);
		}
		else if (s.equals("Montserrat")) {
			holder.flag.setBackgroundResource(R.drawable.montserrat);
		}
		else if (s.equals("Morocco")) {
			holder.flag.setBackgroundResource(R.drawable.morocco);
		}
		else if (s.equals("Mozambique")) {
			holder.flag.setBackgroundResource(R.drawable.mozambique);
		}
		else if (s.equals("Myanmar")) {
			holder.flag.setBackgroundResource(R.drawable.myanmar);
		}
		else if (s.equals("Namibia")) {
			holder.flag.setBackgroundResource(R.drawable.namibia);
		}
		else if (s.equals("Nauru")) {
			holder.flag.setBackgroundResource(R.drawable.nauru);
		}
		else if (s.equals("Nepal")) {
			holder.flag.setBackgroundResource(R.drawable.nepal);
		}
		else if (s.equals("Netherlands")) {
			holder.flag.setBackgroundResource(R.drawable.netherlands);
		}
		else if (s.equals("Netherlands Antilles")) {
			// "Netherlands Antilles" is compared only after "Netherlands" fails to match in full,
			// and each selects a different drawable.
			holder.flag.setBackgroundResource(R.drawable.netherlands_antilles);
		}
		else if (s.equals("New Caledonia (French)")) {
			holder.flag.setBackgroundResource(R.drawable.new_caledonia);
		}
		else if (s.equals("New Zealand")) {
			holder.flag.setBackgroundResource(R.drawable.new_zealand);
		}
		else if (s.equals("Nicaragua")) {
			holder.flag.setBackgroundResource(R.drawable.nicaragua);
		}
		else if (s.equals("Niger")) {
			holder.flag.setBackgroundResource(R.drawable.niger);
		}
		else if (s.equals("Nigeria")) {
			holder.flag.setBackgroundResource(R.drawable.nigeria);
		}
		else if (s.equals("Niue")) {
			holder.flag.setBackgroundResource(R.drawable.niue);
		}
		else if (s.equals("Norfolk Island")) {
			holder.flag.setBackgroundResource(R.drawable.norfolk_island);
		}
		else if (s.equals("Northern Mariana Islands")) {
			holder.flag.setBackgroundResource(R.drawable.northern_mariana);
		}
		else if (s.equals("Norway")) {
			holder.flag.setBackgroundResource(R.drawable.norway);
		}
		else if (s.equals("Oman")) {
			holder.flag.setBackgroundResource(R.drawable.oman);
		}
		else if (s.equals("Pakistan")) {
			holder.flag.setBackgroundResource(R.drawable.pakistan);
		}
		else if (s.equals("Palau")) {
			holder.flag.setBackgroundResource(R.drawable.palau);
		}
		else if (s.equals("Panama")) {
			holder.flag.setBackgroundResource(R.drawable.panama);
		}
		else if (s.equals("Papua New Guinea")) {
			holder.flag.setBackgroundResource(R.drawable.papua_new);
		}
		else if (s.equals("Paraguay")) {
			holder.flag.setBackgroundResource(R.drawable.paraguay);
		}
		else if (s.equals("Peru")) {
			holder.flag.setBackgroundResource(R.drawable.peru);
		}
		else if (s.equals("Philippines")) {
			holder.flag.setBackgroundResource(R.drawable.philippines);
		}
		else if (s.equals("Pitcairn Island")) {
			holder.flag.setBackgroundResource(R.drawable.pitcairn_island);
		}
		else if (s.equals("Poland")) {
			holder.flag.setBackgroundResource(R.drawable.poland);
		}
		else if (s.equals("Polynesia (French)")) {
			holder.flag.setBackgroundResource(R.drawable.polynesia);
		}
		else if (s.equals("Portugal")) {
			holder.flag.setBackgroundResource(R.drawable.portugal);
		}
		else if (s.equals("Puerto Rico")) {
			holder.flag.setBackgroundResource(R.drawable.puerto_rico);
		}
		else if (s.equals("Qatar")) {
			holder.flag.setBackgroundResource(R.drawable.qatar);
		}
		else if (s.equals("Reunion (French)")) {
			// Territory names in this list carry a parenthesized suffix, such as " (French)" here,
			// which must be present in the array entry for the branch to match.
			holder.flag.setBackgroundResource(R.drawable.reunion);
		}
		else if (s.equals("Romania")) {
			holder.flag.setBackgroundResource(R.drawable.romania);
		}
		else if (s.equals("Russia")) {
			holder.flag.setBackgroundResource(R.drawable.russia);
		}
		else if (s.equals("Rwanda")) {
			holder.flag.setBackgroundResource(R.drawable.rwanda);
		}
		else if (s.equals("Saint Helena")) {
			holder.flag.setBackgroundResource(R.drawable.saint_helena);
		}
		else if (s.equals("Saint Kitts & Nevis Anguilla")) {
			// The full string "Saint Kitts & Nevis Anguilla", with its ampersand, is required. The
			// shorter entry "Anguilla" has its own branch near the top.
			holder.flag.setBackgroundResource(R.drawable.saint_kitts);	
		}
		else if (s.equals("Saint Lucia")) {
			holder.flag.setBackgroundResource(R.drawable.saint_lucia);
		}
		else if (s.equals("Saint Pierre and Miquelon")) {
			holder.flag.setBackgroundResource(R.drawable.saint_pierre);
		}
		else if (s.equals("Saint Vincent & Grenadines")) {
			holder.flag.setBackgroundResource(R.drawable.saint_vincent);
		}
		else if (s.equals("Samoa")) {
			holder.flag.setBackgroundResource(R.drawable.samoa);
		}
		else if (s.equals("San Marino")) {
			holder.flag.setBackgroundResource(R.drawable.san_marino);
		}
		else if (s.equals("Sao Tome and Principe")) {
			holder.flag.setBackgroundResource(R.drawable.sao_tome_and);
		}
		else if (s.equals("Saudi Arabia")) {
			holder.flag.setBackgroundResource(R.drawable.saudi_arabia);
		}
		else if (s.equals("Senegal")) {
			holder.flag.setBackgroundResource(R.drawable.senegal);
		}
		else if (s.equals("Serbia")) {
			holder.flag.setBackgroundResource(R.drawable.serbia);
		}
		else if (s.equals("Seychelles")) {
			holder.flag.setBackgroundResource(R.drawable.seychelles);
		}
		else if (s.equals("Sierra Leone")) {
			holder.flag.setBackgroundResource(R.drawable.sierra_leone);
		}
		else if (s.equals("Singapore")) {
			holder.flag.setBackgroundResource(R.drawable.singapore);
		}
		else if (s.equals("Slovakia")) {
			holder.flag.setBackgroundResource(R.drawable.slovakia);
		}
		else if (s.equals("Slovenia")) {
			holder.flag.setBackgroundResource(R.drawable.slovenia);
		}
		else if (s.equals("Solomon Islands")) {
			holder.flag.setBackgroundResource(R.drawable.solomon_islands);
		}
		else if (s.equals("Somalia")) {
			holder.flag.setBackgroundResource(R.drawable.somalia);
		}
		else if (s.equals("South Africa")) {
			holder.flag.setBackgroundResource(R.drawable.south_africa);
		}
		else if (s.equals("South Georgia & South Sandwich Islands")) {
			holder.flag.setBackgroundResource(R.drawable.south_georgia);
		}
		else if (s.equals("South Sudan")) {
			holder.flag.setBackgroundResource(R.drawable.south_sudan);
		}
		else if (s.equals("Spain")) {
			holder.flag.setBackgroundResource(R.drawable.spain);
		}
		else if (s.equals("Sri Lanka")) {
			holder.flag.setBackgroundResource(R.drawable.sri_lanka);
		}
		else if (s.equals("Sudan")) {
			holder.flag.setBackgroundResource(R.drawable.sudan);
		}
		else if (s.equals("Suriname")) {
			holder.flag.setBackgroundResource(R.drawable.suriname);
		}
		else if (s.equals("Svalbard and Jan Mayen Islands")) {
			holder.flag.setBackgroundResource(R.drawable.svalbard_and);
		}
		else if (s.equals("Swaziland")) {
			holder.flag.setBackgroundResource(R.drawable.swaziland);
		}
		else if (s.equals("Sweden")) {
			holder.flag.setBackgroundResource(R.drawable.sweden);
		}
		else if (s.equals("Switzerland")) {
			holder.flag.setBackgroundResource(R.drawable.switzerland);
		}
		else if (s.equals("Syria")) {
			holder.flag.setBackgroundResource(R.drawable.syria);
		}
		else if (s.equals("Taiwan")) {
			holder.flag.setBackgroundResource(R.drawable.taiwan);
		}
		else if (s.equals("Tajikistan")) {
			holder.flag.setBackgroundResource(R.drawable.tajikistan);
		}
		else if (s.equals("Tanzania")) {
			holder.flag.setBackgroundResource(R.drawable.tanzania);
		}
		else if (s.equals("Thailand")) {
			holder.flag.setBackgroundResource(R.drawable.thailand);
		}
		else if (s.equals("Togo")) {
			holder.flag.setBackgroundResource(R.drawable.togo);
		}
		else if (s.equals("Tokelau")) {
			holder.flag.setBackgroundResource(R.drawable.tokelau);
		}
		else if (s.equals("Tonga")) {
			holder.flag.setBackgroundResource(R.drawable.tonga);
		}
		else if (s.equals("Trinidad and Tobago")) {
			holder.flag.setBackgroundResource(R.drawable.trinidad_and);
		}
		else if (s.equals("Tunisia")) {
			holder.flag.setBackgroundResource(R.drawable.tunisia);
		}
		else if (s.equals("Turkey")) {
			holder.flag.setBackgroundResource(R.drawable.turkey);
		}		
		else if (s.equals("Turkmenistan")) {
			holder.flag.setBackgroundResource(R.drawable.turkmenistan);
		}
		else if (s.equals("Turks and Caicos Islands")) {
			holder.flag.setBackgroundResource(R.drawable.turks_and_caicos);
		}
		else if (s.equals("Tuvalu")) {
			holder.flag.setBackgroundResource(R.drawable.tuvalu);
		}
		else if (s.equals("U.K.")) {
			holder.flag.setBackgroundResource(R.drawable.u_k);
		}
		else if (s.equals("Uganda")) {
			holder.flag.setBackgroundResource(R.drawable.uganda);
		}
		else if (s.equals("Ukraine")) {
			holder.flag.setBackgroundResource(R.drawable.ukraine);
		}
		else if (s.equals("United Arab Emirates")) {
			holder.flag.setBackgroundResource(R.drawable.united_arab);
		}
		else if (s.equals("Uruguay")) {
			holder.flag.setBackgroundResource(R.drawable.uruguay);
		}
		else if (s.equals("USA")) {
			// "USA" and "USA Minor Outlying Islands" are distinct keys. The longer one reaches its
			// own branch because equals rejects the partial match here.
			holder.flag.setBackgroundResource(R.drawable.usa);
		}
		else if (s.equals("USA Minor Outlying Islands")) {
			holder.flag.setBackgroundResource(R.drawable.usa_minor);
		}
		else if (s.equals("Uzbekistan")) {
			holder.flag.setBackgroundResource(R.drawable.uzbekistan);
		}
		else if (s.equals("Vanuatu")) {
			holder.flag.setBackgroundResource(R.drawable.vanuatu);
		}
		else if (s.equals("Vatican")) {
			holder.flag.setBackgroundResource(R.drawable.vatican);
		}
		else if (s.equals("Venezuela")) {
			holder.flag.setBackgroundResource(R.drawable.venezuela);
		}
		else if (s.equals("Vietnam")) {
			// The display string "Vietnam" selects the drawable named vetnam. Renaming that
			// resource requires changing this reference as well.
			holder.flag.setBackgroundResource(R.drawable.vetnam);
		}
		else if (s.equals("Virgin Islands (British)")) {
			holder.flag.setBackgroundResource(R.drawable.virgin_islands_british);
		}
		else if (s.equals("Virgin Islands (USA)")) {
			holder.flag.setBackgroundResource(R.drawable.virgin_islands_usa);
		}
		else if (s.equals("Wallis and Futuna Islands")) {
			holder.flag.setBackgroundResource(R.drawable.wallis);
		}
		else if (s.equals("Western Sahara")) {
			holder.flag.setBackgroundResource(R.drawable.western_sahara);
		}
		else if (s.equals("Yemen")) {
			holder.flag.setBackgroundResource(R.drawable.yemen);
		}
		else if (s.equals("Zambia")) {
			holder.flag.setBackgroundResource(R.drawable.zambia);
		}		
		else if (s.equals("Zimbabwe")) {
			// If no branch matches, setBackgroundResource is not called. A new row then shows
			// whatever background the layout gives the flag, and a recycled row keeps the flag
			// from the row it last displayed.
			holder.flag.setBackgroundResource(R.drawable.zimbabwe);
		}
		
		
		// Displays the same array entry that chose the flag, so the name and image come from one
		// value at this position.
		holder.CountryName.setText(values[position]);
		// The text size in pixels is recomputed on every call, unlike the flag size. The target
		// passed to determineTextSize is about 3.38 percent of the screen height, roughly 43.29 px
		// when the height is 1280. Its result is used as a raw pixel size, and the row's current
		// typeface is passed along.
		holder.CountryName.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(holder.CountryName.getTypeface(), 0.03381696f * deviceHeight));
		// The returned view carries the holder tag, so the list can hand it back later as
		// convertView for any position.
		return v;
	}

}
