package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.or.expression.Operator;

/**
 * A Expression&#39;s sub expression represents a singular boolean condition.
 * <p>
 * You may get the original components of the sub expression.
 * This will return the left parentheses, attribute, operator, right parentheses, etc.
 *
 *
 */
public class SubExpression {

   /**
    * The join to the next sub expression is kept as one of these codes and mapped to "AND"/"OR"
    * text only in getAndOr and setAndOr(String).
    */
   private static final int UNJOINED = 0;
   private static final int AND = 1;
   private static final int OR = 2;

   private int     _leftParenCount;
   private Object _attribute;
   private Operator  _operator;
   private Object _value;
   private int     _rightParenCount;
   private int     _andOr = UNJOINED;

   /**
    * Constructor.
    *
    * @param leftParenCount
    * @param attribute
    * @param operator
    * @param value
    * @param rightParenCount
    */
   SubExpression(int leftParenCount, Object attribute, Operator operator, Object value, int rightParenCount) {
      _leftParenCount = leftParenCount;
      _attribute = attribute;
      _operator = operator;
      _value = value;
      _rightParenCount = rightParenCount;
   }

   /**
    * Set to AND.
    */
   void addAnd() {
      _andOr = AND;
   }

   /**
    * Set to OR.
    */
   void addOr() {
      _andOr = OR;
   }

   /**
    * Clear AND OR.
    */
   void clearBoolean() {
      _andOr = UNJOINED;
   }

   /**
    * Set a boolean for this sub-expressions.
    * @param andOr One of the boolean constants.
    */
   void setAndOr(int andOr) {
      _andOr = andOr;
   }

   /**
    * Get the left parentheses.
    * @return String.
    */
   String getLeftParentheses() {
      // A count of zero gives null, not an empty string, so the table cell shows nothing; for
      // example a count of 3 gives "(((".
      if (_leftParenCount == 0) {
         //Return null if there are no left parentheses.
         return null;
      }
      StringBuffer buffer = new StringBuffer();
      for (int i = 0; i < _leftParenCount; i++) {
         buffer.append("(");
      }
      return buffer.toString();
   }

   /**
    * Set the left parentheses.
    * @param leftParentheses String.
    */
   void setLeftParentheses(String leftParentheses) {
      // The count is reset first, so null or "" leaves zero parentheses and a rejected string
      // leaves the count at however many '(' came before the bad character.
      _leftParenCount = 0;
      if (leftParentheses != null) {
         for (int i = 0; i < leftParentheses.length(); i++) {
            // Only '(' is accepted, so "( (" with a space is rejected rather than trimmed.
            if (leftParentheses.charAt(i) != '(') {
               throw new RMRuntimeException();
            }
            _leftParenCount++;
         }
      }
   }

   /**
    * Get the attribute.
    * This may be null indicating the attribute is null.
    * @return Attribute.
    */
   public Object getAttribute() {
      return this._attribute;
   }

   /**
    * Set the attribute.
    * @param attribute Attribute.
    */
   void setAttribute(Object attribute) {
      this._attribute = attribute;
   }

   /**
    * Get the operator.
    * This may be null indicating the operator is null.
    * @return Operator.
    */
   Operator getOperator() {
      return _operator;
   }

   /**
    * Set the operator.
    * This may be null indicating the operator is null.
    * @param operator Operator.
    */
   void setOperator(Operator operator) {
      this._operator = operator;
   }

   /**
    * Get the value.
    * This may be null indicating the value is null.
    * @return Object.
    */
   Object getValue() {
      return _value;
   }

   /**
    * Set the value.
    * This may be null indicating the value is null.
    * @param value Object.
    */
   void setValue(Object value) {
      this._value = value;
   }

   /**
    * Get the right parentheses.
    * @return String.
    */
   String getRightParentheses() {
      // Like the left side, zero gives null; a count of 2 gives "))".
      if (_rightParenCount == 0) {
         //Return null if there are no right parentheses.
         return null;
      }
      StringBuffer buffer = new StringBuffer();
      for (int i = 0; i < _rightParenCount; i++) {
         buffer.append(")");
      }
      return buffer.toString();
   }

   /**
    * Set the right parentheses.
    * @param rightParentheses String.
    */
   void setRightParentheses(String rightParentheses) {
      // Null or "" clears the count; any character other than ')' throws, with the count left at
      // the ')' characters already seen.
      _rightParenCount = 0;
      if (rightParentheses != null) {
         for (int i = 0; i < rightParentheses.length(); i++) {
            if (rightParentheses.charAt(i) != ')') {
               throw new RMRuntimeException();
            }
            _rightParenCount++;
         }
      }
   }

   /**
    * Get the and or.
    * This may be null indicating there is no and or.
    * @return String.
    */
   String getAndOr() {
      // Any code other than the three constants, which only setAndOr(int) can store, ends in the
      // exception below.
      switch (_andOr) {
         case UNJOINED:
            return null;
         case AND:
            return "AND";
         case OR:
            return "OR";
       }
      throw new RMRuntimeException();
   }

   /**
    * Set the and or.
    * This may be null indicating there is no and or.
    * @param andOr String.
    */
   void setAndOr(String andOr) {
      // Matching is exact and case sensitive, so "and" or " OR" throw instead of being taken as a
      // join.
      if (andOr == null) {
         _andOr = UNJOINED;
      }
      else if (andOr.equals("AND")) {
         _andOr = AND;
      }
      else if (andOr.equals("OR")) {
         _andOr = OR;
      }
      else {
         throw new RMRuntimeException();
      }
   }

   /**
    * Increment the right parentheses.
    */
   void incrementRightParentheses() {
      _rightParenCount++;
   }

   /**
    * Increment the left parentheses.
    */
   void incrementLeftParentheses() {
      _leftParenCount++;
   }

   /**
    * Get the left paren count.
    * This may be 0 indicating there is no left paren count.
    * @return int.
    */
   int getLeftParenCount() {
      return _leftParenCount;
   }

   /**
    * Get the right paren count.
    * This may be 0 indicating there is no right paren count.
    * @return int.
    */
   int getRightParenCount() {
      return _rightParenCount;
   }

   /**
    * Get the toString for this Sub-Expression.
    * @see Object#toString()
    */
   public String toString() {
      StringBuffer buffer = new StringBuffer();
      // The counts are checked so no "null" text is written for missing parentheses; attribute,
      // operator and value are appended as they are, so a missing one prints as "null".
      if (_leftParenCount > 0) {
         buffer.append(getLeftParentheses());
      }
      buffer.append(getAttribute());
      buffer.append(" ");
      buffer.append(getOperator());
      buffer.append(" ");
      buffer.append(getValue());
      if (_rightParenCount > 0) {
         buffer.append(getRightParentheses());
      }
      // The join word is appended only when set, giving for example "((a = 1) AND".
      if (_andOr != UNJOINED) {
         buffer.append(" ");
         buffer.append(getAndOr());
      }
      return buffer.toString();
   }

}
