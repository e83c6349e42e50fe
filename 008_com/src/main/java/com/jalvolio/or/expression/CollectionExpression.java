/*
 * Represents a test on a collection-valued attribute of a persistent object. The left side is the
 * collection attribute, the operator says how element results combine, and the right side is an
 * inner expression applied to each element. The constructor rejects attribute shapes and operator
 * combinations it cannot evaluate, so evaluate can cast afterward. evaluate reads the collection
 * from the object and then handles one of three cases: emptiness and set operators on multi-select
 * attributes, ANY/ALL/NONE quantifiers over per-element results, or a numeric sum compared with a
 * number. Every builder method and toXML throws, so an instance can be evaluated but not extended
 * or serialized.
 */
package com.jalvolio.or.expression;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.or.Persistent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

class CollectionExpression extends Expression {

  CollectionExpression(Attribute collectionAttribute, Operator operator, Expression expressionToEvaluate) {
    super(collectionAttribute, operator, expressionToEvaluate);
    // Validate the attribute is either a collection itself or a path which contains one and only one collection, as its last element.
    List<Attribute> attributes = new ArrayList<Attribute>();
    if (collectionAttribute instanceof AttributePath) {
      attributes.addAll(((AttributePath)collectionAttribute).getAttributes());
    }
    else if (collectionAttribute instanceof AttributeDefinition) {
      attributes.add(collectionAttribute);
    }
    else {
      // Only these two attribute kinds are recognized; any other Attribute implementation is
      // rejected before any checks run.
      throw new IllegalArgumentException("Unexpected attribute type: " + collectionAttribute.getClass().getName());
    }
    // Counts collections along the whole path. For a path a.b where only b is a collection, it
    // passes. If only a is a collection, the count is one but the last-element check below fails.
    // If both are, the count of two fails.
    int numCollections = 0;
    for (Attribute attribute : attributes) {
      if (attribute.isCollection()) numCollections++;
    }
    if (numCollections != 1) {
      throw new RMRuntimeException("Expecting exactly one collection but found " + numCollections + ": " + collectionAttribute);
    }
    if (!attributes.get(attributes.size()-1).isCollection()) {
      throw new RMRuntimeException("Expecting last element to be a collection: " + collectionAttribute);
    }
    // For sum operators the inner expression carries the attribute to add up on its left and the
    // number to compare with on its right, and it must use a sum operator itself.
    if ( operator.isSum() ) {
      if ( !expressionToEvaluate.getOperator().isSum() ) {
         throw new RMRuntimeException( );
      }
      if ( expressionToEvaluate.getLeft() == null ) {
         throw new RMRuntimeException( "ExpressionToEvaluate must specify a numeric attribute, got null instead!" );
      }
      if ( !(expressionToEvaluate.getLeft() instanceof Attribute ) ) {
         throw new RMRuntimeException( "ExpressionToEvaluate must specify a numeric attribute, got a " + expressionToEvaluate.getLeft().getClass().getName() + ", instead!" );
      }
      Attribute attr = (Attribute) expressionToEvaluate.getLeft();
      if ( !attr.isNumeric() ) {
         throw new RMRuntimeException( "ExpressionToEvaluate must specify a numeric attribute, got a " + attr.getType().getName() + ", instead!" );
      }
      if ( expressionToEvaluate.getRight() == null ) {
         throw new RMRuntimeException( "ExpressionToEvaluate right can not be null!" );
      }
      if ( !(expressionToEvaluate.getRight() instanceof Number ) ) {
         throw new RMRuntimeException( "ExpressionToEvaluate right side is not a number, it's a " + expressionToEvaluate.getRight().getClass().getName() + "!" );
      }
    }
    else if ( (operator == Operator.IS_NULL) || (operator == Operator.IS_NOT_NULL) ) {
      // Emptiness tests are accepted only on multi-select attributes, and evaluate answers them
      // without looking at elements.
      if ( collectionAttribute.isMultiSelect() ) {
         // Valid on multi-select attributes
      }
      else {
        throw new RMRuntimeException("IS_NULL and IS_NOT_NULL operators are not applicable to Collections");
      }
    }
    else if ( (operator == Operator.ANY_EQUAL_TO) || (operator == Operator.ALL_EQUAL_TO) || 
              (operator == Operator.NONE_EQUAL_TO) || operator.isMultiSelect() ) {
      // Any/All/None with equal to and the multi-select operators are valid
    }
    else {
      // A plain comparison operator, for instance, fails here with IllegalArgumentException rather
      // than RMRuntimeException.
      throw new IllegalArgumentException("Expecting ANY_EQUAL_TO or ALL_EQUAL_TO or NON_EQUAL_TO or SUM_EQUAL_TO operator but got " + operator + ", instead!");
    }
  }
  
  /**
   * Returns the test result for one object; createExpressionToEvaluate must be false, and the
   * attribute's value must be null or a Collection.
   */
  protected boolean evaluate(Persistent object, boolean createExpressionToEvaluate) {
      if (createExpressionToEvaluate) {
        // Not supported when testing a collection on an object's attribute.
        throw new RMRuntimeException();
      }
      Attribute collectionAttribute = (Attribute)getLeft();
      Object value = object.getValue(collectionAttribute);
      // Null passes this check and is handled separately by each branch below.
      if (value != null && !(value instanceof Collection)) {
        throw new RMRuntimeException("Expecting " + collectionAttribute + " to return a collection, got a " + value.getClass().getName() + ", instead!");
      }
      Operator operator = getOperator();
      Expression expression = (Expression)getRight();
      
      // Emptiness and set operators on multi-select attributes
      if(collectionAttribute.isMultiSelect() ) {
        // A null collection counts as empty, so IS_NULL is true and IS_NOT_NULL false for both
        // null and empty.
        if(operator == Operator.IS_NULL) {  //collection is empty
          if(value == null || ((Collection)value).isEmpty() ) return true;
          return false;
        }
        if(operator == Operator.IS_NOT_NULL) {  //collection is not empty
          if(value == null || ((Collection)value).isEmpty() ) return false;
          return true;
        }
        if(operator == Operator.CONTAINS_SET) {
          // Set operators take the comparison collection from the inner expression's right side,
          // and each NOT_ form is the plain negation of its counterpart.
          return containsSet((Collection)value, (Collection)expression.getRight());
        }
        if(operator == Operator.NOT_CONTAINS_SET) {
          return !containsSet((Collection)value, (Collection)expression.getRight());
        }
        if(operator == Operator.IN_SET) {
          return inSet((Collection)value, (Collection)expression.getRight());
        }
        if(operator == Operator.NOT_IN_SET) {
          return !inSet((Collection)value, (Collection)expression.getRight());
        }
        if(operator == Operator.ANY_IN_SET) {
          return anyInSet((Collection)value, (Collection)expression.getRight());
        }
        if(operator == Operator.NOT_ANY_IN_SET) {
          return !anyInSet((Collection)value, (Collection)expression.getRight());
        }
        if(operator == Operator.EQUAL_TO_SET) {
          return equalToSet((Collection)value, (Collection)expression.getRight());
        }
        if(operator == Operator.NOT_EQUAL_TO_SET) {
          return !equalToSet((Collection)value, (Collection)expression.getRight());
        }
      }
      // ANY_EQUAL_TO with an IS_NULL test is true for an empty collection
      if ( operator == Operator.ANY_EQUAL_TO && expression.getOperator() == Operator.IS_NULL ) {
        // This is decided before any element is examined, so a non-empty collection gives false
        // here even if it holds null elements.
        if(value == null || ((Collection)value).isEmpty() ) return true;
        return false;
      }
      // Handle all other operators
      if (value == null) {
        // Can't evaluate anything against a null set
        return false;
      }
      // The starting values give the empty-collection answers: ANY_EQUAL_TO is false, while
      // ALL_EQUAL_TO and NONE_EQUAL_TO are true because no element can break them.
      boolean result = false;
      if (operator == Operator.ALL_EQUAL_TO || operator == Operator.NONE_EQUAL_TO) {
        // Short-cut: Start with 'result' as true which means we are initially assuming ALL_EQUAL_TO.
        // If NONE_EQUAL_TO, we will catch all tests which are true and end up failing quickly.
        result = true;
      }
      BigDecimal sum = BigDecimal.ZERO;
      for (Object element : (Collection)value) {
        if(operator.isSum()) {
           // Null elements and null attribute values are skipped rather than counted as zero. For
           // elements with amounts 2.5, null and 4, the sum is 6.5, so SUM_GREATER_THAN 6 is true.
           if(element == null) continue;
           if(element instanceof Persistent) {
              Object elementValue = null;
              if(expression.getLeft() != null) {
                 if(expression.getLeft() instanceof Attribute ) {
                   elementValue = ((Persistent)element).getValue((Attribute)expression.getLeft());
                 }
                 else {
                   throw new RMRuntimeException("Expecting an attribute on the left, got a " + expression.getLeft().getClass().getName() + ", instead!");
                 }
              }
              else {
                throw new RMRuntimeException("Expecting a non-null attribute on the left in order to evaluate " + this);
              }
               
              if(elementValue != null) {
                 // Values pass through toString into BigDecimal, so a value whose text is not a
                 // decimal number makes the constructor throw NumberFormatException.
                 sum = sum.add(new BigDecimal(elementValue.toString()));
              }
           }
           else {
              // Plain element values such as numbers are added directly from their text form.
              sum = sum.add(new BigDecimal(element.toString()));
           }
           
        }
        else {
           // Apply the same evaluation test remaining on each element in the collection
           boolean elementResult = false;
           if (element instanceof Persistent) {
             // Persistent elements are evaluated as objects and anything else is matched by value,
             // so the same inner expression serves both kinds.
             elementResult = expression.evaluate((Persistent)element, createExpressionToEvaluate);
           }
           else {
             // Evaluate against a value
             elementResult = expression.evaluateAgainstValue(element);
           }
           // Here the inner result must hold for every element. With prefix ab, elements x and abc
           // give true and then false, so the result becomes false at abc.
           if (operator == Operator.NONE_EQUAL_TO && expression.getOperator() == Operator.NOT_STARTS_WITH) {
             if (elementResult) {
               // Continue
             }
             else {
               result = false;
               break;
             }
           }
           else if (operator == Operator.NONE_EQUAL_TO && elementResult) {
             // Each quantifier stops at the first element that settles it, so later elements are
             // never evaluated.
             result = false;
             break;
           }
           else if (operator == Operator.ANY_EQUAL_TO && elementResult) {
             result = true;
             break;
           }
           else if (operator == Operator.ALL_EQUAL_TO && !elementResult) {
             result = false;
             break;
           }
         }
      }
      if(operator.isSum()) {
         // Sums are accumulated and compared as decimals, so 0.1 + 0.2 equals 0.3.
         BigDecimal sumWeAreLookingFor = new BigDecimal(expression.getRight().toString());
         // compareTo ignores scale, so a sum of 6.50 equals a target of 6.5, which equals() would
         // not accept.
         if(operator == Operator.SUM_EQUAL_TO) {
            result = (sum.compareTo(sumWeAreLookingFor) == 0);
         }
         else if(operator == Operator.SUM_GREATER_THAN  ) {
            result = (sum.compareTo(sumWeAreLookingFor) > 0);
         }
         else if(operator == Operator.SUM_GREATER_THAN_OR_EQUAL_TO  ) {
            result = (sum.compareTo(sumWeAreLookingFor) >= 0);
         }
         else if(operator == Operator.SUM_LESS_THAN ) {
            result = (sum.compareTo(sumWeAreLookingFor) < 0);
         }
         else if(operator == Operator.SUM_LESS_THAN_OR_EQUAL_TO ) {
            result = (sum.compareTo(sumWeAreLookingFor) <= 0);
         }
         else {
            // Any other sum operator has no comparison defined here and is rejected.
            throw new RMRuntimeException();
         }
      }
      return result;
  }
  
  //****************************************
  // Expression generation is not supported on a collection expression
  //****************************************
  
  @Override
  public Expression contains(String s) {
    // Builder methods throw, so a collection expression cannot be narrowed, negated or combined
    // further; the complete inner test must be given to the constructor.
    throw new UnsupportedOperationException();
  }

  @Override
  public Expression endsWith(String s) {
    throw new UnsupportedOperationException();    
  }

  @Override
  public Expression isAfter(Date d) {
    throw new UnsupportedOperationException();    
  }

  @Override
  public Expression isBefore(Date d) {
    throw new UnsupportedOperationException();    
  }

  @Override
  public Expression isEqualTo(Object o) {
    throw new UnsupportedOperationException();    
  }

  @Override
  public Expression isEqualToIgnoreCase(Object o) {
    throw new UnsupportedOperationException();    
  }
  
  @Override
  public Expression isGreaterThan(Object o) {
    throw new UnsupportedOperationException();    
  }

  @Override
  public Expression isGreaterThanOrEqualTo(Object o) {
    throw new UnsupportedOperationException();    
  }

  @Override
  public Expression isLessThan(Object o) {
    throw new UnsupportedOperationException();    
  }

  @Override
  public Expression isLessThanOrEqualTo(Object o) {
    throw new UnsupportedOperationException();    
  }

  @Override
  public Expression isNotEqualTo(Object o) {
    throw new UnsupportedOperationException();    
  }

  @Override
  public Expression isNotNull() {
    throw new UnsupportedOperationException();    
  }

  @Override
  public Expression isNull() {
    throw new UnsupportedOperationException();    
  }

  @Override
  public Expression not() {
    throw new UnsupportedOperationException();    
  }

  @Override
  public Expression replace(String s1, String s2) {
    throw new UnsupportedOperationException();    
  }

  @Override
  public Expression startsWith(String s) {
    throw new UnsupportedOperationException();    
  }

  @Override
  public Expression substring(int i, int j) {
    throw new UnsupportedOperationException();    
  }
  
  @Override
  public String toXML() {
    // No XML form exists for this expression, so serializing any expression tree that contains one
    // fails.
    throw new UnsupportedOperationException();
  }
}
