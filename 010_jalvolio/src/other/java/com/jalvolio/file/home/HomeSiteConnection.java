/*
 * A site connection over the home area, rooted at /data by default, that resolves path strings to
 * HomeFile objects; the last segment may hold wildcards. getFiles normalizes the name and lists
 * the parent directory through a wildcard filter. getFile then narrows that result to exactly one
 * file.
 */
package com.jalvolio.file.home;

import com.jalvolio.file.WildcardFilenameFilter;
import com.jalvolio.file.site.SiteConnection;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.i18n.Message;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeSiteConnection implements SiteConnection {
    private String _rootParent;
    private String _rootName;
    
    public HomeSiteConnection() {
        this("/","data");
    }
    
    public HomeSiteConnection(String rootParent, String rootName) {
        _rootParent = rootParent;
        _rootName = rootName;
    }
    
    public String getName() {
        return "RMSHome";
    }
    
    public File getRoot() throws SiteConnectionException {
        return new HomeFile(this,_rootParent,_rootName,0,0,true,true);
    }
    
    /**
     * Normalization examples: data\rep*.csv becomes /data/rep*.csv, split into parent /data and
     * pattern rep*.csv. A name of x becomes /x with parent /. An empty name or /data/ lose the
     * trailing slash first, so the empty name turns into /.
     */
    public List<File> getFiles(String name) throws SiteConnectionException {
        name = StringUtil.replace(name, "\\", "/");
        
        if (name.endsWith("/")) {
            name = name.substring(0,name.length()-1);
        }
        
        if (!name.startsWith("/")) {
            name = "/" + name;
        }
        
        String parent = null;
        String fileName = null;
        
        if (name.equals("/")) {
            parent="/";
            fileName="";
        } else {
            int index = name.lastIndexOf("/");
            
            if (index==0) {
                parent="/";
                fileName=name.substring(1);
            } else {
                parent=name.substring(0,index);
                fileName=name.substring(index+1);
            }
        }
        
        List<File> matchingFiles = new ArrayList<File>();
        
        // An empty last segment arises only for /, so it maps to the configured root rather than
        // the literal path.
        if (fileName.length()==0) {
            matchingFiles.add(new HomeFile(this,_rootParent,_rootName,0,0,true,true));
            return matchingFiles;
        }
        
        HomeFile parentFile = new HomeFile(this,parent,"",0,0,true,true);
        
        File[] files = parentFile.listFiles(new WildcardFilenameFilter(fileName));
        
        matchingFiles = Arrays.asList(files);
        
        return matchingFiles;
    }
    
    /**
     * Zero matches and several matches both raise SiteConnectionException, so a wildcard name
     * succeeds here only when it matches exactly one file.
     */
    public File getFile(String name) throws SiteConnectionException {
        List<File> matchingFiles = getFiles(name);
        
        if (matchingFiles==null || matchingFiles.isEmpty()) {
            throw new SiteConnectionException(Message.UNABLE_TO_LOCATE_A_FILE_THAT_MATCHES_OBJECTS.args(name));
        }
        
        if (matchingFiles.size()>1) {
            throw new SiteConnectionException(Message.FOUND_MORE_THAN_ONE_FILE_MATCHING_OBJECTS.args(name));            
        }
        
        return matchingFiles.get(0);
    }
    
    /**
     * The new object is marked as not existing, so a later mkdir on it goes on to create the
     * directory.
     */
    public File createFile(File parent, String name, boolean isDirectory) throws SiteConnectionException {
        return new HomeFile(this,parent,name,0,0,isDirectory,false);
    }
    
    public void disconnect() {
    }
}
