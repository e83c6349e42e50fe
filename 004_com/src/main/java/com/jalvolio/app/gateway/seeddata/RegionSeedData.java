/*
 * Seeds master reference data from CSV resources on the classpath: a language-specific region
 * hierarchy, then countries, then states or subdivisions. Each loader reads a whole file into
 * memory through readSeedData. It then looks up existing records by code, so a rerun updates them
 * rather than duplicating them, and saves through the PersistenceService singleton. The order in
 * synchronize matters because countries find their region by code and states find their country by
 * country code, so each step depends on rows written by the step before it.
 */
package com.jalvolio.app.gateway.seeddata;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileRow;
import com.jalvolio.file.csv.CsvIterator;
import com.jalvolio.log.Logger;
import com.jalvolio.model.Country;
import com.jalvolio.model.State;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.AdminUser;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.version.install.seeddata.SeedData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RegionSeedData extends SeedData {
   
    public final static Logger s_log = Logger.getLogger(RegionSeedData.class.getName());
    
    /**
     * Base names of the resources, turned into .csv paths by getSeedDataPath; the region file name
     * is chosen at run time instead.
     */
    private String _countryFileName = "COUNTRY";
    private String _stateFileName = "states_full_name";
    
    /**
     * Opens a seed resource through StreamUtil and throws an unchecked exception when it is
     * absent, so callers never get null and readSeedData can close the stream without a null
     * check.
     */
    private InputStream getStream(String fileName) {
        
        InputStream is = StreamUtil.getStream(getSeedDataPath(fileName));
        
        if (is == null) {
            throw new RMRuntimeException("Seed data not found: " + getSeedDataPath(fileName));
        }
        
        return is;
        
    }
    
    /**
     * Resource path for a seed file; "COUNTRY" resolves to
     * com/jalvolio/app/gateway/seeddata/COUNTRY.csv.
     */
    private String getSeedDataPath(String fileName) {
        
        return "com/jalvolio/app/gateway/seeddata/" + fileName + ".csv";
        
    }
    
    /**
     * Regions must load first, then countries, then states: a country whose region is not yet
     * saved is stored with a null region, and a state whose country is missing is skipped.
     */
    @Override
    public void synchronize() throws RMException {
        
        loadRegionSeedData();
        loadCountrySeedData();
        loadStateSeedData();

    }

    
    /**
     * Creates or updates one Region per row under the master data source, keyed by code. Each row
     * is saved and committed before the next one, so a ParentCode resolves only when the parent
     * row came earlier in the file or already existed; otherwise the parent stays null.
     */
    @SuppressWarnings("unchecked")
	private void loadRegionSeedData() throws RMException {
        
        String regionFileName = setUpLangForRegions();
        
		List<FileRow> rows = readSeedData(regionFileName);
        PersistenceService ps = PersistenceService.getInstance();
        
		for (FileRow row : rows) {
                       
            String code = row.getString("Code");
            String name = row.getString("Name");
                    
            // Names longer than 50 characters keep only their first 49, so a 60-character name
            // becomes 49 characters.
            if (name.length()>50) {
                name = name.substring(0,49);
            }
		     
		    String parentCode = row.getString("ParentCode");
			
			Region region = null;
			// A missing region may show up either as a NoSuchObjectException or as null; both
			// leave region null, and a new one is created below.
			try {
				region = Region.findByDataSourceAndCode(DataSource.getMaster(),code);
			} catch (NoSuchObjectException e) {
				
			}
			
			// Creator, creation date and owner account are set only on new records, so reruns keep
			// the first creator and date.
			if(region == null) {
				region = (Region)Region.DEFINITION.newInstance();
				region.setDataSource(DataSource.getMaster());
				region.setCreatedBy(AdminUser.getInstance().getUser());
				region.setCreationDate(Calendar.getInstance().getTime());
				region.setOwnerAccount(AdminUser.getInstance().getUser().getApplicationAccount());
			}
	
			region.setCode(code);
			region.setName(name);
		    
			Region parent = null;
			
			// A null parent code or an unknown parent leaves the region without a parent, and
			// updateParentInfo then runs with that null parent.
			if (parentCode != null) {
				try {
					parent = Region.findByDataSourceAndCode(DataSource.getMaster(),parentCode);
				} catch (NoSuchObjectException e) {
					
				}
			}
			
			region.setParent(parent);
			region.updateParentInfo();
			
            ps.saveOrUpdate(region);
            ps.commit();
            
		}

    }
    
    
    
    /**
     * Picks the region file from GatewayProperties.DEFAULT_LANGUAGE, ignoring case: "FR" gives
     * "Region_fr", while null, empty or any language other than fr, de, es, it or pt falls back to
     * "Region_en".
     */
    private String setUpLangForRegions() {
    	String regionFileName = "Region_en";
		String langSelectedForInstall = GatewayProperties.DEFAULT_LANGUAGE;
    	    
    	if (s_log.isDebugEnabled()) {
    		s_log.debug("Selected language for install " + langSelectedForInstall);    		
    	}
    	String regionFile = "Region";
    	
    	if ( (langSelectedForInstall != null) && (!langSelectedForInstall.isEmpty()) ){
    		if (langSelectedForInstall.equalsIgnoreCase("fr"))	{
    			regionFileName = regionFile + "_fr";    			
    		} else if (langSelectedForInstall.equalsIgnoreCase("de")) {
    			regionFileName = regionFile + "_de";
    		} else if (langSelectedForInstall.equalsIgnoreCase("es")) {
    			regionFileName = regionFile + "_es";
    		} else if (langSelectedForInstall.equalsIgnoreCase("it")) {
    			regionFileName = regionFile + "_it";
    		} else if (langSelectedForInstall.equalsIgnoreCase("pt")) {
    			regionFileName = regionFile + "_pt";
    		} 
    	}
    	return regionFileName;
    }

    /**
     * Creates or updates countries keyed by the countryCode column rather than the numeric Code
     * column, and reuses the first match when several exist. All rows share one commit after the
     * loop, unlike the per-row commits for regions and states.
     */
    private void loadCountrySeedData() throws RMException{
    	
		List<FileRow> rows = readSeedData(_countryFileName);
        PersistenceService ps = PersistenceService.getInstance();
        
		for (FileRow row : rows) {
                    
			String code = row.getString("Code");
            String name = row.getString("Name");
            	
            if (name.length()>50) {
                name = name.substring(0,49);
            }
            
            String iso3Code = row.getString("ISO3Code");
            
            String regionCode = row.getString("regionCode");
            
            String countryCode = row.getString("countryCode");
            
            ObjectList<Country> matchingCountries = com.jalvolio.model.mdm.Country.select()
            		.where(com.jalvolio.model.mdm.Country.COUNTRY_CODE.isEqualTo(countryCode))
            		.execute();
            
            com.jalvolio.model.mdm.Country country = null;
            
            if(matchingCountries.size()>0) {
            	 country = (com.jalvolio.model.mdm.Country) matchingCountries.get(0);
            }
            
            if(country == null) {
            	country = (com.jalvolio.model.mdm.Country) com.jalvolio.model.mdm.Country.DEFINITION.newInstance();
            	country.setCreatedBy(AdminUser.getInstance().getUser());
                country.setCreationDate(Calendar.getInstance().getTime());
                country.setCountryCode(countryCode);
            }
            
            Region region = null;
            
            // An unknown region code is logged, and the country is still saved with its region set
            // to null.
            try {
            	region = Region.findByDataSourceAndCode(DataSource.getMaster(),regionCode);
            	
            }catch(NoSuchObjectException ex) {
            	s_log.error("unable to find Region for country: " + regionCode + " - " + ex.getMessage());
            }
            
            country.setNumericalCode(code);
            country.setName(name);
            country.setIso3Code(iso3Code);
            country.setRegion(region);
            	
            ps.saveOrUpdate(country);		  
        }
		
		ps.commit();
    }
    
    /**
     * Adds or renames states keyed by Subdivision within their country. Rows whose Country code
     * has no saved country are logged and skipped.
     */
    private void loadStateSeedData() throws RMException {
    	
    	List<FileRow> rows = readSeedData(_stateFileName);
        PersistenceService ps = PersistenceService.getInstance();
        
        for (FileRow row:rows) {
        	
        	String countryCode = row.getString("Country");
        	String shortName = row.getString("Subdivision");
        	String name = row.getString("Name");
           
        	ObjectList<Country> matchingCountries  = com.jalvolio.model.mdm.Country.select()
        			.where(com.jalvolio.model.mdm.Country.COUNTRY_CODE.isEqualTo(countryCode))
        			.execute();
        	
        	com.jalvolio.model.mdm.Country country = null;
        	
        	if(matchingCountries.size()>0){
        		country = (com.jalvolio.model.mdm.Country) matchingCountries.get(0);
        	}else {
        		s_log.error("unable to find Country " + countryCode + " for state " + shortName + ", state seeding ignored.");
        		continue;
        	}
        	
        	ObjectList<State> matchingStates = com.jalvolio.model.mdm.State.select()
            		.where(com.jalvolio.model.mdm.State.SHORT_NAME.isEqualTo(shortName)
            		.and(com.jalvolio.model.mdm.State.COUNTRY.isEqualTo(country)))
            		.execute();
        	
        	// When no state matches, a new one is added to the result list, so the loop below
        	// treats new and existing states alike; when several match, each one gets the new
        	// name.
        	if(matchingStates.size()==0) {
        		com.jalvolio.model.mdm.State state = (com.jalvolio.model.mdm.State) com.jalvolio.model.mdm.State.DEFINITION.newInstance();
        		state.setCreatedBy(AdminUser.getInstance().getUser());
        		state.setCreationDate(Calendar.getInstance().getTime());
        		state.setShortName(shortName);
        		state.setCountry(country);
        		
        		matchingStates.add(state);
        	}
        	
        	for(State state:matchingStates) {
        		state.setName(name);
        		ps.saveOrUpdate(state);
        		ps.commit();
        	}
        }		           	
    }
    
    /**
     * Reads every row of a seed CSV into a list, so the stream is closed before any persistence
     * work starts. A file with no rows is rejected, and an IOException is rethrown unchecked with
     * the resource path.
     */
    private List<FileRow> readSeedData(String fileName) {
        
        InputStream is = getStream(fileName);
        CsvIterator iter = null;
        
        try {
            iter = new CsvIterator(is, true, ',');
            
            if (!iter.hasNext()) {
                throw new RMRuntimeException("Invalid seed data: " + getSeedDataPath(fileName));
            }
            
            List<FileRow> rows = new ArrayList<FileRow>();
            
            while (iter.hasNext()) {
                rows.add(iter.next());
            }
            
            return rows;
            
        } catch (IOException e) {
            throw new RMRuntimeException("Invalid seed data: " + getSeedDataPath(fileName), e);
        } finally {
            if (iter != null) {
                iter.close();
            }
            try {
                is.close();
            } catch (IOException e) {
                
            }
        }
        
    }
    
}
