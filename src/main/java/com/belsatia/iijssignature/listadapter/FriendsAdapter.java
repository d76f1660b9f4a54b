/*
 * Backs an auto-complete list of exhibitors with a filter on their names. mData is the list
 * currently shown, and it is what getCount, getItem, getPosition and getView read. The first
 * filter pass copies mData into mOriginalData, which from then on is the full list that later
 * passes search and that add and remove change. publishResults replaces mData with the filtered
 * copy, so the view shows only the matches for the latest constraint.
 */
package com.belsatia.iijssignature.listadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.belsatia.iijssignature.Wrapper.ExhibitorDirectoryWrapper;
import com.belsatia.iijssignature2014.R;

import java.util.ArrayList;
import java.util.List;

public class FriendsAdapter extends ArrayAdapter<ExhibitorDirectoryWrapper>{

  private Context parentContext;
  private List<ExhibitorDirectoryWrapper> mOriginalData;
  private final LayoutInflater inflater;

  public List<ExhibitorDirectoryWrapper> mData;

   /**
    * Before any filtering, items go straight into the shown list; after it, they go only into the
    * full list and appear once the next filter pass publishes.
    */
   public void add(ExhibitorDirectoryWrapper object) {
      if(mOriginalData != null){
         mOriginalData.add(object);
      }else{
         mData.add(object);
      }
   }

   public void remove(ExhibitorDirectoryWrapper object){
      if(mOriginalData!=null){
         mOriginalData.remove(object);
      }else{
         mData.remove(object);
      }
   }

   public int getCount() {
      return mData.size();
   }

   public ExhibitorDirectoryWrapper getItem(int position) {
      return mData.get(position);
   }

   public int getPosition(ExhibitorDirectoryWrapper item){
      return mData.indexOf(item);
   }

   public FriendsAdapter(Context context, int resource, List<ExhibitorDirectoryWrapper> objects) {
      super(context, resource, objects);

      Log.v("refresh", context + " " + resource + " " + objects );
      
      parentContext = context;
      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Holds the caller's list itself, so until the first filter pass the adapter and the caller
      // share one list.
      mData = objects;
   }

   public View getView(int position, View convertView, ViewGroup parent) {

      ViewHolder holder;

      if(convertView == null) {	
         convertView = inflater.inflate(R.layout.customautotext, null);         
         holder = new ViewHolder();
         
         holder.name = (TextView) convertView.findViewById(R.id.name);
         holder.hall = (TextView) convertView.findViewById(R.id.hall);

         convertView.setTag(holder);
      }else {
         holder = (ViewHolder) convertView.getTag();
      }

      ExhibitorDirectoryWrapper user = getItem(position);

      if(user != null) {
    	  	holder.name.setText(user.name);
    	  	// Shows hall and section together; for example hall "3" and section "Allied" give
    	  	// "Hall 3 ( Allied )".
    	  	holder.hall.setText("Hall " + user.hall + " ( " + user.section+" )");
      }
      
      return convertView;
   }

   public Filter getFilter() {
      // A new Filter is built on each call, and every one of them works on the same mData and
      // mOriginalData of the adapter.
      Filter filter = new Filter() {

         
		@SuppressWarnings("unchecked")
         protected void publishResults(CharSequence constraint, FilterResults results) {
            Log.v("filter", "filter finished");

        	mData = (List<ExhibitorDirectoryWrapper>)results.values;
            // An empty result invalidates the data set rather than just signalling a change.
            if(results.count>0) {
               notifyDataSetChanged();
            }else {
               notifyDataSetInvalidated();
            }
         }

         // Runs on the filter's worker thread, while publishResults runs on the UI thread.
         protected FilterResults performFiltering(CharSequence constraint) {
            Log.v("filter", "filter perform");

            if(mOriginalData==null){
               mOriginalData = new ArrayList<ExhibitorDirectoryWrapper>(mData);
            }

            FilterResults r = new FilterResults();
            List<ExhibitorDirectoryWrapper> result;
            if(constraint != null && constraint.length() > 0) {
            	result = new ArrayList<ExhibitorDirectoryWrapper>();
               for(int i = 0; i < mOriginalData.size();i++){
                  if(constraint.length() > 0) {
                     // The match is a case-insensitive substring test on name, so "gem" matches
                     // "Royal Gems"; a null name throws.
                     if(mOriginalData.get(i).name.toLowerCase().contains(constraint.toString().toLowerCase()))
                        result.add(mOriginalData.get(i));
                  }
               }
            }else {
            	// A null or empty constraint restores a copy of the full list.
            	result = new ArrayList<ExhibitorDirectoryWrapper>(mOriginalData);
            }
            r.values = result;
            r.count = result.size();

            return r;
         }
      };
      return filter;
   }

   private static class ViewHolder {
      public TextView name;
      public TextView hall;
   }
}
