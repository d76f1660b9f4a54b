package com.belsatia.iijssignature.bgthread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.belsatia.iijssignature2014.BusinessTools;
import com.belsatia.iijssignature2014.Charts;
import com.belsatia.iijssignature2014.Committee;
import com.belsatia.iijssignature2014.Communication;
import com.belsatia.iijssignature2014.Consultants;
import com.belsatia.iijssignature2014.ContactPersons;
import com.belsatia.iijssignature2014.Emergency;
import com.belsatia.iijssignature2014.EmergencyContacts;
import com.belsatia.iijssignature2014.Entertainment;
import com.belsatia.iijssignature2014.EntryPasses;
import com.belsatia.iijssignature2014.EventsandSchedules;
import com.belsatia.iijssignature2014.ExhibitionCell;
import com.belsatia.iijssignature2014.FacilitiesandServices;
import com.belsatia.iijssignature2014.Faq;
import com.belsatia.iijssignature2014.FloorPlan;
import com.belsatia.iijssignature2014.GJEPC;
import com.belsatia.iijssignature2014.HotelBooking;
import com.belsatia.iijssignature2014.MyUIApplication;
import com.belsatia.iijssignature2014.NewFeatures;
import com.belsatia.iijssignature2014.Pavillions;
import com.belsatia.iijssignature2014.PhysicalOffices;
import com.belsatia.iijssignature2014.PictureGalary;
import com.belsatia.iijssignature2014.Places;
import com.belsatia.iijssignature2014.Registration;
import com.belsatia.iijssignature2014.RegistrationInfo;
import com.belsatia.iijssignature2014.RegistrationProcess;
import com.belsatia.iijssignature2014.Shopping;
import com.belsatia.iijssignature2014.Transport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/***
 * this class is used for downloading zip files for various panels
 **/

public class WebPacketDownloader extends AsyncTask<Void, Void, Void> {
	String link;
	Context context;
	boolean downloadFailed;

	private ProgressDialog dialog;

	/*constructor to get the current activity and download link*/
	public WebPacketDownloader(Context activity, String string) {
		this.context = activity;
		link = string;
		dialog = new ProgressDialog(context);
	}

	/*called before starting background activity*/
	@Override
 	protected void onPreExecute() {

		super.onPreExecute();
		dialog.setMessage("Please Wait ..");
		if (context instanceof BusinessTools) {
		dialog.show();
		}
		if (context instanceof PictureGalary) {
			dialog.show();
		}
		dialog.setCancelable(false);
	}


 	/* background activity for downloading the zip packet */
	@Override
	protected Void doInBackground(Void... params) {

		try
		{
		if (context instanceof Transport) {
    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
		
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(context.getExternalFilesDir(null), "Signature/ZIPED/Transport.zip"));
			
			}
		
//---/////////////// for Getting Entertainment Data
		   else if (context instanceof Entertainment) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
				HttpGet request = new HttpGet(link);
				
				HttpResponse response = httpClient.execute(request);
				// get the response from the server
			
				HttpEntity entity = response.getEntity();
				// get the entity from the response
				
				saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/Entertainment.zip"));
		   					
		   	 }
		
		  
//-------------//// for Getting Shopping Data
		   else if (context instanceof Shopping) {
			
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
			
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/Shopping.zip"));
					
		      }
		   
	
			
		  else if (context instanceof EmergencyContacts) {
			
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
		
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/EmergencyContact.zip"));
					
		   	}
		 
			
//-----------//////**-----------for Places ToVisit   
		  else if (context instanceof Places) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
			
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/PlaceToVisit.zip"));
			
			}
		 
         
		  else if (context instanceof NewFeatures) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
		
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/NewFeatures.zip"));
			
			}
			
          
		  else if (context instanceof Emergency) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
			
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/CrisisManagement.zip"));
					
			}
		
		
		  else  if (context instanceof EntryPasses) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
		
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/AccessForEntryPasses.zip"));
	           
			}

	
		
		  else  if (context instanceof Registration) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
			
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/RegistrationProcedure.zip"));
		        
			}
		
			
		  else if (context instanceof FacilitiesandServices) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
			
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/FacilitiesServices.zip"));
					
			}
				
		
		  else if (context instanceof Pavillions) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
			
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/SpecialPavilions.zip"));
		        
		   	}
		
			
		  else  if (context instanceof EventsandSchedules) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
			
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/EventsSchedules.zip"));
		        
			}
			  
		  else if (context instanceof Consultants) {
		   
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
		
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/Consultants.zip"));
		           
		    	}
		
			
		 
		  else if (context instanceof Charts) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
			
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/Charts.zip"));
		        
			}
		
			
		  else if (context instanceof Communication) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
			
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/CommunicationStay.zip"));
				
			}
		
			
		  else if (context instanceof Committee) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
			
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/CommitteeAdministration.zip"));
		        
			}
		
	
			
		  else if (context instanceof GJEPC) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
			
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/AboutGJEPC.zip"));
		        
			}
		 
		   
   
		  else if (context instanceof ContactPersons) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
			
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/ContactPersons.zip"));
			}
		 
			
		
		  else if (context instanceof PhysicalOffices) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
			
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/PhysicalOffices.zip"));
			
			}
	
			
		  else if (context instanceof Faq) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
			
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/faq.zip"));
		        
			}
		
	
		  else if (context instanceof RegistrationInfo) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
			
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/VisitorRegistration.zip"));
					
			}
	
	
		  else if (context instanceof ExhibitionCell) {
		    
			HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
		
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/Exhibitor.zip"));
	
			}
		
			
		   else if (context instanceof FloorPlan) {
		        
			   if(link.contains("showlayout")){
				  
				   HttpClient httpClient = new DefaultHttpClient();
				   	
					HttpGet request = new HttpGet(link);
					
					HttpResponse response = httpClient.execute(request);
					// get the response from the server
				
					HttpEntity entity = response.getEntity();
					// get the entity from the response
					
					saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/ShowLayout.zip"));
					 
				   }else{
					   HttpClient httpClient = new DefaultHttpClient();
					   	
						HttpGet request = new HttpGet(link);
					
						HttpResponse response = httpClient.execute(request);
						// get the response from the server
					
						HttpEntity entity = response.getEntity();
						// get the entity from the response
						
						saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/FloorPlan.zip"));
					   
				   }
				   
	   	      }
		
	

		   else if (context instanceof BusinessTools) {
		        
			   HttpClient httpClient = new DefaultHttpClient();
			   	
				HttpGet request = new HttpGet(link);
				
				HttpResponse response = httpClient.execute(request);
				// get the response from the server
			
				HttpEntity entity = response.getEntity();
				// get the entity from the response
				
				saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/weather.zip"));
				   
	   	      }
	

		  else if (context instanceof RegistrationProcess) {
		       
			   HttpClient httpClient = new DefaultHttpClient();
			   	
				HttpGet request = new HttpGet(link);
				
				HttpResponse response = httpClient.execute(request);
				// get the response from the server
			
				HttpEntity entity = response.getEntity();
				// get the entity from the response
				
				saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/OnSpotRegistration.zip"));
			      
	   	      }
	
		  else if (context instanceof HotelBooking) {
		   
		   HttpClient httpClient = new DefaultHttpClient();
		   	
			HttpGet request = new HttpGet(link);
			
			HttpResponse response = httpClient.execute(request);
			// get the response from the server
		
			HttpEntity entity = response.getEntity();
			// get the entity from the response
			
			saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/HotelBooking.zip"));
		
			System.out.println("--->zip packed download");
	      }
		   
		   else if (context instanceof PictureGalary) {
			  
			   HttpClient httpClient = new DefaultHttpClient();
			   	
				HttpGet request = new HttpGet(link);
				
				HttpResponse response = httpClient.execute(request);
				// get the response from the server
			
				HttpEntity entity = response.getEntity();
				// get the entity from the response
				
				saveEntity(httpClient, response, entity, new File(MyUIApplication.context.getExternalFilesDir(null), "Signature/ZIPED/PictureGallery.zip"));
			
				System.out.println("--->zip packed download");
		      }

	       }catch (Exception e) {
		     Log.i("Exception in download zip", e.toString());
		     downloadFailed = true;

	    } 
       
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		super.onPostExecute(unused);

		if (dialog.isShowing()) {
			dialog.dismiss();
		}

		try {

			if (!downloadFailed) {
				new WebUnZippingParserThread(context, link).execute();
			}

		} catch (Exception e) {

		}
	}

	/* writes the entity to the file when the server answered successfully */
	private void saveEntity(HttpClient httpClient, HttpResponse response, HttpEntity entity, File file) throws IOException {
		try {
			int status = response.getStatusLine().getStatusCode();
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP status " + status);
			}
			FileOutputStream out = new FileOutputStream(file);
			try {
				entity.writeTo(out);
			} finally {
				out.close();
			}
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
	
}
