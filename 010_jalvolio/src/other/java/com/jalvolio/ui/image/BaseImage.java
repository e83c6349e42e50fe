package com.jalvolio.ui.image;

import com.jalvolio.log.Logger;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.ResourcePath;

import java.util.HashMap;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.ResourceImageReference;

/**
 * Wrapper class for the Echo2 <code>ResourceImageReference</code> class.
 * @see ResourceImageReference
 **/
public class BaseImage extends ResourceImageReference
{
   /**
    * Instance of <code>Logger</code> to use.
    **/
   private static final Logger s_log = Logger.getLogger(BaseImage.class.getName());
   
   /**
    * Map of images cached by resource reference.
    **/
   private static final HashMap<String, BaseImage> s_imagesByReference = new HashMap<String, BaseImage>();
   
   /**
    * Default split height. To be used for header images so that the content has a consistent position.
    */
   public static final int headerSplitHeight = 38;
   
   /**
    * Generated id, which can be used as a html id, e.g. with javascripts.
    * @see #getRenderId()
    **/
   private String _id;
   
   
   /**
    * Creates a new BaseImage instance from the specified resource reference
    * to return.
    *
    * @param  ref  resource reference to use
    * @throws NullPointerException if the specified resource reference is null
    **/
   private BaseImage(String ref)
   {
	   // The id comes only from the resource, so two images with the same resource share an id.
	   // Math.abs of Integer.MIN_VALUE stays negative, so the id can contain a minus sign.
	   super(ref);
	   // use the resource of the image as id, with prefix img...
	   // if resource is changed, the id is changed, anyhow identify with resource change
	   _id = "img"+Math.abs(ref.hashCode());
   }

   /**
    * Creates a new BaseImage instance from the specified resource reference
    * to return. Adds width and height to a newly generated render id.
    *
    * @param  ref  resource reference to use
    * @throws NullPointerException if the specified resource reference is null
    **/
   private BaseImage(String ref, Extent width, Extent height)
   {
      super(ref, width, height);

      // Width and height are part of the id, so the same resource at different sizes gets
      // different ids.
      StringBuffer id = new StringBuffer();
      id.append( ref );
      id.append( width );
      id.append( height );

	   // use the resource of the image as id, with prefix img...
	   // if resource is changed, the id is changed, anyhow identify with resource change
	   _id = "img"+Math.abs(id.toString().hashCode());
   }
   
   
   /**
    * Returns an id for the image, which e.g. can be used in javascripts.
	*
	* @return generated id.
    **/
   public String getRenderId()
   {
	   return _id;
   }
   
   
   /**
    * Returns the <code>BaseImage</code> instance using the specified resource path.
    * If the resource does not exist, a placeholder image is returned.
    * This method will not focus on the request context or user context.
    * It will return the same <code>BaseImage</code> instance.
    * @param path resource path
    *
    * @return image
    **/
   public static BaseImage getImage(ResourcePath path)
   {
      return getImage(path, null, null, null);
   }
   
   public static BaseImage getImage(ResourcePath path, ResourcePath defaultPath)
   {
      return getImage(path, defaultPath, null, null);
   }

   public static BaseImage getImage(ResourcePath path, ResourcePath defaultPath, Extent width, Extent height)
   {
	   return getImageInternal(path, defaultPath, width, height);
   }
   
   /**
    * Returns the <code>BaseImage</code> instance using the specified resource path.
    * Width and Height of image can be adjusted.
    *
    * Note: No cache lookup is done if width exists. A new object will be constructed for every
    * combination of width and height.
    * If the resource does not exist, the default path or a placeholder image is used.
    *
    * @param  path         resource path
    * @param  defaultPath  fallback resource path, may be null
    * @param  width        image width, may be null
    * @param  height       image height
    *
    * @return       image
    **/
   private static BaseImage getImageInternal(ResourcePath path, ResourcePath defaultPath, Extent width, Extent height)
   {
	   String imgRef = null;
	   try
	   {
		   path = addSuffix(path);
	   
		   // get resource string
		   imgRef = path.toString();
	   
		   // Sized images are never cached; every call creates a new instance.
		   if( width != null )
		   {
            if(!path.exists())
            {
               s_log.warn("Missing resource for " + path + "!");
               // If defaultPath is null, this throws, and the catch below falls back to a
               // placeholder image.
               defaultPath = addSuffix(defaultPath);
	               return new BaseImage(defaultPath.toString(), width, height);
            }else
               return new BaseImage(path.toString(), width, height);
		   }else
		   {
	          // need to synchronize
	          synchronized(BaseImage.class)
	          {
	             // attempt to get cached image
	             BaseImage img = s_imagesByReference.get(imgRef);
	         
	             // if we were able to locate one, use it
	             if(img == null)
	             {
                  // if we were unable to locate one, create one
                  if(!path.exists())
                  {
                     s_log.warn("Missing resource for " + path + "!");
                     // The fallback is cached under the requested reference, so later calls return
                     // the placeholder without checking the resource again.
                     img = getDefaultImage( path, imgRef, defaultPath );
                  }else
                  {
                     img = new BaseImage(imgRef);
	                 
                     // cache the image
                     s_imagesByReference.put(imgRef, img);
                  }
	             }
	             // return new image
	             return img;
	          }
		   }
	   }catch(Throwable t)
	   {
	      // Any failure, including a null path, is logged and replaced by a default image instead
	      // of being thrown.
	      s_log.error(t);     
	      // If path was null, imgRef is null and this call throws again.
	      return getDefaultImage( path, imgRef, defaultPath );
	   }
   }


   /**
    * The cache is written under the class lock, also when reached from the catch block.
    */
   private static BaseImage getDefaultImage( ResourcePath originallyRequestedPath, String originallyRequestedRef, ResourcePath defaultPath )
   {
      BaseImage img = null;
      
      if(defaultPath != null)
      {
         // fall back on specified default path
         defaultPath = addSuffix(defaultPath);
         img = new BaseImage(defaultPath.toString());
      }else
      {
         // ensure image exists that can be displayed indicating that requested image cannot be found
         if( originallyRequestedPath.toString().endsWith( "24" ) )
         {
            originallyRequestedPath = ResourcePath.IMAGE_ICON.createPath( "undefined24.png" );
         }else if( originallyRequestedPath.toString().endsWith( "-tree" ) )
         {
            originallyRequestedPath = ResourcePath.IMAGE_ICON.createPath( "undefined-tree.png" );
         }else
         {
            originallyRequestedPath = ResourcePath.IMAGE_ICON.createPath( "undefined.png" );
         }
         img = new BaseImage( originallyRequestedPath.toString() );      
      }
      
      // cache the image
      synchronized(BaseImage.class)
      {
         s_imagesByReference.put( originallyRequestedRef, img );
      }

      return img;
      
   }

   
   /**
    * Adds a suffix to an image path without an extension. The type of the image depends on
    * which browser requested it.
    *
    * @param  path  path to add suffix to
    **/
private static ResourcePath addSuffix(ResourcePath path)
{
	// Only names without a dot get a suffix; names that already have one are returned unchanged.
	if(path.getName().indexOf(".") == -1)
	{
	   String suffix = ".gif";
	   RequestContext appContext = RequestContext.getInstance();
	   // IE6, a missing request context and the name "blank" get ".gif"; everything else gets
	   // ".png".
	   if(appContext != null && !appContext.isInternetExplorer6() && !path.getName().equals("blank"))
		  suffix = ".png";
	   return path.getParent().createPath(path.getName() + suffix);
	}else{
		return path;
	}
}
   
   /**
    * Returns the <code>BaseImage</code> instance using the specified
    * resource path. If no <code>BaseImage<code/> instance exists for this
    * resource path, a new instance will be returned.
    *
    * @param path resource path
    * @param imageName name of image
    *
    * @return image
    **/
   public static BaseImage getImage(ResourcePath path, String imageName)
   {
      return getImage(path.createPath(imageName));
   }
   
   /**
    * Creates a new instance of this image, using its resource and a supplied base
    * icon name suffix. This allows the creation of multiple "variant" icons.
    *
    * The base icon name suffix is appended to the icon's name: the characters up
    * to the first numeric character in the image name. For example, if this image
    * is named "document1.png", the base icon name suffix "_full" will
    * cause an icon named "document_full" to be retrieved and returned.
    *
    * @param baseIconNameSuffix a base icon name suffix
    *
    * @return image
    **/
   public BaseImage createVariant(String baseIconNameSuffix)
   {
	   // The resource must contain "/" and a "." after it, or substring throws.
	   String resource = this.getResource();
	   int index = resource.lastIndexOf("/");
	   ResourcePath resourcePath = ResourcePath.toPath(resource.substring(0, index));
	   int index2 = resource.indexOf(".", index);
	   StringBuffer newIconName = new StringBuffer();
	   // Copies the name up to the first digit. For example, "document1.png" with suffix "_full"
	   // gives "document_full".
	   for(char c : resource.substring(index + 1, index2).toCharArray()){
		   if(Character.isDigit(c))
			   break;
		   newIconName.append(c);
	   }
	   newIconName.append(baseIconNameSuffix);
	   return BaseImage.getImage(resourcePath, newIconName.toString());
   }
}
