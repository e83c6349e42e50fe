/*
 * Presents a many-to-many selection as a set of target values, while storing it as a set of
 * association objects kept in a raw property of the owning persistent. init resolves the
 * association class, its owner and mapped attributes, and the backing set from the attribute's
 * association mapping. add and remove wrap values in new association objects; iteration, contains
 * and clone unwrap them through the mapped attribute. Serialization writes the owner and the
 * attribute name, and readObject rebuilds everything else through init.
 */
package com.jalvolio.or.multiselect;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javassist.CannotCompileException;
import javassist.NotFoundException;

import org.hibernate.LazyInitializationException;
import org.hibernate.collection.PersistentSet;

public class MultiSelectLazySet<E> extends AbstractSet<E> implements Set<E>, Cloneable, Serializable {
   
   private static final long serialVersionUID = -2028724296357937515L;
   
   private Persistent _persist;
   private Attribute _attr;
   private Class<? extends Association> _associationClass;
   private BusinessObjectDefinition<? extends Association> _associationDef;
   private Attribute _associationOwnerAttr;
   private Attribute _associationMappedAttr;
   private Set<Association> _backingSet;
   
   public MultiSelectLazySet() {}
   
   public MultiSelectLazySet(Persistent p,Attribute a) {
      this._persist = p;
      this._attr = a;
      this.init();
   }
   
   /**
    * Does anything only when the attribute is an AttributeDefinition; for any other Attribute the
    * association fields and the backing set stay null. The factory creates and registers the
    * association class before its definition is looked up under the same class name.
    */
   private void init() {
      if (_attr instanceof AttributeDefinition) {
         AttributeDefinition _attrDef = (AttributeDefinition)_attr;
         String associationInfo = (String)_attrDef.getValue(AttributeDefinition.ASSOCIATION_MAPPING);
         AssociationMapping info = new AssociationMapping(associationInfo);
         try {
            AssociationClassFactory associationClassFactory = AssociationClassFactory.getInstance();
            _associationClass = associationClassFactory.createAndRegisterAssociationClass(info.getAssociationClassName()); 
            _associationDef = (BusinessObjectDefinition<? extends Association>)MetadataManager.getInstance().getType(info.getAssociationClassName());
            _associationOwnerAttr = _associationDef.getAttribute(info.getOwnerAttrName());
            _associationMappedAttr = _associationDef.getAttribute(info.getMappedAttrName());
            // Reuses the set already stored under the attribute's multi-select name, so changes
            // land in the collection the owner holds. When none exists, an empty HashSet is
            // created and stored back, so later instances share it.
            _backingSet = (Set)_persist.getRawValue(associationClassFactory.getMultiSelectHibernateName(_attr));
            if (_backingSet == null) {
            	_backingSet = new HashSet<Association>();
            	_persist.setRawValue(associationClassFactory.getMultiSelectHibernateName(_attr),_backingSet);
            }
         } catch (NotFoundException e) {
            throw new RMRuntimeException(e);
         } catch (CannotCompileException e) {
            throw new RMRuntimeException(e);
         }
      }
   }

   /**
    * Wraps the value in a fresh association that links it to this owner. Whether a value already
    * present is rejected depends on how the association class defines equality, because the
    * backing set compares associations, not values.
    */
   public boolean add(E object) {
      Association association = null;
      try {
         association = (Association)this._associationClass.newInstance();
         association.setValue(this._associationOwnerAttr,this._persist);
         association.setValue(this._associationMappedAttr,object);
         return _backingSet.add(association);
      } catch (IllegalAccessException e) {
         throw new RMRuntimeException(e);
      } catch (InstantiationException e) {
         throw new RMRuntimeException(e);
      }       
   }

   /**
    * Hands out the mapped value of each association from the backing set's iterator; a null raw
    * iterator makes it behave as empty.
    */
   private class MultiSelectorIterator<E> implements Iterator<E> {
       Iterator _rawIt;
       
       MultiSelectorIterator() {
          try {
             try {
                _rawIt = _backingSet.iterator();
             } catch (LazyInitializationException e) {
                throw new com.jalvolio.or.LazyInitializationException(e);
             }
          } catch (com.jalvolio.or.LazyInitializationException e) {
              // reload the owner so the collection can be iterated again, then still report the failure
              if (_backingSet instanceof PersistentSet) {
                 Object owner = ((PersistentSet)_backingSet).getOwner();
                 if (owner != null && owner instanceof Persistent) {
                   PersistenceService.getInstance().evict((Persistent)owner);
                   PersistenceService.getInstance().refetch((Persistent)owner);
                   _rawIt = _backingSet.iterator();
                 }
              }
              throw e;
          }
       }
       
       @Override
       public boolean hasNext() {
          if (_rawIt == null) {
             return false;
          } else {
             return _rawIt.hasNext();
          }
       }

       @SuppressWarnings("unchecked")
       @Override
       public E next() {
          if (_rawIt == null) {
             return null;
          } else {
             Association association = (Association)_rawIt.next();
             // A null element in the backing set yields null instead of a cast failure.
             if (association == null) {
                return null;
             } else {
                return (E)association.getValue(_associationMappedAttr);
             }
          }
       }

       @Override
       public void remove() {
          if (_rawIt != null){
             _rawIt.remove();
          }
       }
      
   }
   
   /**
    * Gathers the associations to drop in a separate set and removes them afterwards, because
    * removing from the backing set while its iterator is open would break that loop. Each mapped
    * value is cast to Persistent, which iterator ensures by calling this only for business-object
    * targets.
    */
   private void removeLogicalDeleted() {
	   
	   if(_backingSet ==null  || _backingSet.isEmpty()){
		   return;
	   }
	   
	   Set<Association> toBeDeleted = new HashSet<Association>();
 	   
	   Iterator it = _backingSet.iterator();
	   while(it.hasNext()){
		   Association association = (Association)it.next();
		   Persistent persistent = (Persistent)association.getValue(_associationMappedAttr);
		   if(persistent.isLogicallyDeleted()){
			   toBeDeleted.add(association);
		   }
	   }
	   
	   it = toBeDeleted.iterator();
	   while(it.hasNext()){
		  Association association = (Association)it.next();
		  _backingSet.remove(association);
	   } 
   }
 
   @SuppressWarnings("unchecked")
   @Override
   public Iterator<E> iterator() {
	   
	   // Only targets whose definition has a recordState attribute are filtered. The removal
	   // changes the backing set itself, so the owner's stored collection loses those links, while
	   // size or contains called before any iteration still count them.
	   Type type = _associationMappedAttr.getType();

	   if(type instanceof BusinessObjectDefinition){
		   BusinessObjectDefinition def = (BusinessObjectDefinition)type;
		   if(def.isAttributeDefined("recordState")){
			   removeLogicalDeleted();
		   }
	   } 
	   return new MultiSelectorIterator<E>();
   }
   
   public void clear() {
      _backingSet.clear();
   }
   
   /**
    * Builds a new association for this owner and value, and succeeds only if the backing set finds
    * an equal stored association; no scan of mapped values is done.
    */
   @Override
   public boolean remove(Object object) {
      Association association = null;
      try {
         association = (Association)this._associationClass.newInstance();
         association.setValue(this._associationOwnerAttr,this._persist);
         association.setValue(this._associationMappedAttr,object);
         return _backingSet.remove(association);
      } catch (IllegalAccessException e) {
         throw new RMRuntimeException(e);
      } catch (InstantiationException e) {
         throw new RMRuntimeException(e);
      }
   }
   
   /**
    * Returns a plain HashSet of the mapped values, detached from the backing set, so later changes
    * to one do not reach the other. Unlike iterator, it keeps logically deleted targets.
    */
   @Override
   public Object clone() {
      HashSet<E> clone = new HashSet<E>();
      if (_backingSet != null) {
         Iterator it = _backingSet.iterator();
         while(it.hasNext()) {
            Association association = (Association)it.next();
            
            clone.add((E)association.getValue(_associationMappedAttr));
         }
         return clone;
      } else {
         return clone;
      }
   }
   
   /**
    * Scans the associations in turn, comparing each mapped value by identity and then by equals; a
    * null argument matches an association whose mapped value is null. For example, with targets a
    * and b, contains(b) returns true at the second association.
    */
   @Override
   public boolean contains(Object object) {
      if (_backingSet != null) {
         Iterator it = _backingSet.iterator();
         while(it.hasNext()) {
            Association association = (Association)it.next();
            Object value = association.getValue(_associationMappedAttr);
            if (object == null) {
               if (value == null) {
                  return true;
               }
            } else {
               if (object == value || object.equals(value)) {
                  return true;
               }               
            }
         }
         return false;
      } else {
         return false;
      }
   }
   
   @Override
   public boolean isEmpty() {
      return _backingSet.isEmpty();
   }
   
   /**
    * Counts associations, so logically deleted targets are included until an iteration removes
    * them.
    */
   @Override
   public int size() {
      return _backingSet.size();
   }
   
   private void writeObject(ObjectOutputStream out)
         throws IOException {
      out.defaultWriteObject();
      
      out.writeObject(_persist);
      out.writeObject(_attr.getName());
   }
   
   private void readObject(ObjectInputStream in)
     throws IOException, ClassNotFoundException {
     in.defaultReadObject();
     
     // The owner is read before the attribute name, matching the write order, because the
     // attribute is resolved through the owner's definition; init then reattaches the backing set
     // from the owner's raw value.
     _persist = (Persistent)in.readObject();
          
     String attrName = (String)in.readObject();
     _attr = _persist.getDefinition().getAttribute(attrName);
     
     this.init();
   }
   
   @Override
   public String toString() {
      
      // Goes through iterator, so printing also strips logically deleted targets from the backing
      // set; values a and b print as [a,b].
      StringBuffer sb = new StringBuffer();
      sb.append("[");
      
      Iterator<E> it = iterator();
      while (it.hasNext() ) {
          E obj = it.next();
          sb.append(obj);
          if ( it.hasNext() ) {
             sb.append(",");
          }
      }
      sb.append("]");
      
      return sb.toString();
   }
   

}
