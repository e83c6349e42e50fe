package com.jalvolio.ui.image;

import com.jalvolio.log.Logger;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.ResourcePath;

import java.util.HashMap;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.ResourceImageReference;

/**
 * A basic image to be displayed in an icon.
 *
 */
public class BaseImage extends ResourceImageReference {

    private static final Logger s_log = Logger.getLogger( BaseImage.class.getName());

    /**
     * Cache of BaseImage objects by resource reference.
     */
    private static final HashMap<String,BaseImage> s_imagesByReference = new HashMap<String,BaseImage>();

    public static final int headerSplitHeight = 38; 

    /**
     * "img" plus the absolute hash of the name (and size, if given), so equal inputs always give
     * equal render ids.
     */
    private String _id;

    /***
     * Constructs a BaseImage.
     * 
     * @param name
     *            the resource name identifying the image
     */
    private BaseImage(String name)
    {
        super( name);
        // For example, a name whose hashCode is -42 gives the id "img42".
        _id = "img" + Math.abs( name.hashCode());
    }

    /***
     * Constructs a BaseImage with WIDTH and HEIGHT attributes.
     * 
     * @param name
     *            the resource name identifying the image
     */
    private BaseImage(String name, Extent width, Extent height)
    {
        super( name, width, height);        
        
        // Width and height go into the hash, so the same file at two sizes gets two different
        // render ids.
        StringBuffer id = new StringBuffer();
        id.append( name);                
        id.append( width);
        id.append( height);
        
        _id = "img" + Math.abs( id.toString().hashCode());
    }

    public String getRenderId()
    {
        return _id;
    }

    /**
     * Leaving width null routes the request to the cached branch of getImageInternal.
     */
    public static BaseImage getImage(ResourcePath name)
    {
        return getImage( name, null, null, null);
    }
        
    public static BaseImage getImage(ResourcePath name, ResourcePath defaultName)
    {
        return getImage( name, defaultName, null, null);
    }        
    
    public static BaseImage getImage(ResourcePath name, ResourcePath defaultName, Extent width, Extent height)
    {
        return getImageInternal(name, defaultName, width, height);    
    }
    
    /**
     * Any Throwable inside this method is caught, so callers always receive an image, falling back
     * to a default.
     */
    private static BaseImage getImageInternal(ResourcePath name, ResourcePath defaultName, Extent width, Extent height)
    {
        String imgRef = null;
        try
        {
            // The suffix is added before the cache key is taken, so "close" and "close.png" share
            // an entry when the suffix resolves to ".png".
            name = addSuffix( name);
            imgRef = name.toString();
    
            // Only width is tested; a non-null width skips the cache entirely, including for the
            // fallback image.
            if ( width != null)
            {
                if ( name.exists()) 
                    return new BaseImage( name.toString(), width, height);
                
                s_log.warn( "Missing resource for " + name + "!");     
                defaultName = addSuffix( defaultName); 
                return new BaseImage( defaultName.toString(), width, height);
            }
            else
            {
                // This is the same class lock that getDefaultImage takes; the lock is reentrant,
                // so the nested call from inside this block does not block.
                synchronized ( BaseImage.class)
                {         
                    // Try and get the image from the cache
                    BaseImage img = s_imagesByReference.get( imgRef);            
                    if ( img == null)
                    {                            
                        if ( !name.exists()) 
                        {
                            s_log.warn( "Missing resource for " + name + "!");
                            img = getDefaultImage( name, imgRef, defaultName);
                        }
                        else
                        {
                            img = new BaseImage( imgRef);  
                            s_imagesByReference.put( imgRef, img);
                        }
                    } 
                    return img;
                }
            }         
        }
        catch( Throwable t)
        {
            s_log.error( t);
            return getDefaultImage( name, imgRef, defaultName);
        }
    }

    /**
     * Takes a supplied default path first. Otherwise it picks a placeholder from the ending of the
     * requested path string: "24", then "-tree", else the generic one. For example, a path string
     * ending "-tree" maps to undefined-tree.png.
     */
    private static BaseImage getDefaultImage( ResourcePath originallyRequestedPath, String originallyRequestedRef, ResourcePath defaultPath) 
    {    
        BaseImage img = null;         
        
        // If a default path has been specified, use it.
        if ( defaultPath != null) 
        {
            defaultPath = addSuffix( defaultPath);    
            img = new BaseImage( defaultPath.toString()); 
        }
        else
        {
            // Otherwise pick the most appropriate placeholder image.
            if ( originallyRequestedPath.toString().endsWith( "24"))
            {
                originallyRequestedPath = ResourcePath.IMAGE_ICON.createPath( "undefined24.png");
            }
            else if ( originallyRequestedPath.toString().endsWith( "-tree"))
            {
                originallyRequestedPath = ResourcePath.IMAGE_ICON.createPath( "undefined-tree.png");
            }
            else
            {
                originallyRequestedPath = ResourcePath.IMAGE_ICON.createPath( "undefined.png");
            }
            img = new BaseImage( originallyRequestedPath.toString()); 
        }    

        synchronized ( BaseImage.class)
        {
            s_imagesByReference.put( originallyRequestedRef, img);
        }
        return img;
    }

    /**
     * Only names without a dot are changed. The suffix is ".gif" with no request context, for
     * Internet Explorer 6, or for the name "blank"; otherwise it is ".png". For example, "close"
     * outside a request becomes "close.gif", and inside a request from another browser it becomes
     * "close.png".
     */
    private static ResourcePath addSuffix(ResourcePath name)
    {
        if ( name.getName().indexOf( ".") == -1)
        {
            String suffix = ".gif";
            RequestContext appContext = RequestContext.getInstance();
            if ( appContext != null) 
            {
                if ( !appContext.isInternetExplorer6() && !name.getName().equals( "blank")) suffix = ".png";
            }
            name = name.getParent().createPath( name.getName() + suffix);
        }
        return name;
    }
    
    public static BaseImage getImage( ResourcePath parentPath, String name)
    {
        return getImage( parentPath.createPath( name));
    }
    
    /**
     * Builds a sibling icon from the same folder. For "icons/save16.png" with suffix "24", the
     * letters before the first digit ("save") plus "24" give "icons/save24", which getImage then
     * suffixes. The resource must contain a "/" and a "." after it.
     */
    public BaseImage createVariant( String baseIconNameSuffix)
    {
        // Fetches a similiar icon
        
        String resource = getResource();

        int index = resource.lastIndexOf( "/");
        ResourcePath resourcePath = ResourcePath.toPath( resource.substring( 0, index));
        
        int index2 = resource.indexOf( ".", index);
        StringBuffer newIconName = new StringBuffer();        
        char[] chars = resource.substring( index + 1, index2).toCharArray();
        for ( char c : chars)
        {
            // Stops at the first digit, so a size number and anything after it are dropped from
            // the base name.
            if ( Character.isDigit( c)) break;
            newIconName.append( c);
        }
        newIconName.append( baseIconNameSuffix);

        return BaseImage.getImage( resourcePath, newIconName.toString());
    }
}
