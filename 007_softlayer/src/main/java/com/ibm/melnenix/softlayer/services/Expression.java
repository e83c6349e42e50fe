/*
 * Builds the path-and-query text for a service request. Each Expression holds one path segment
 * and, at the tail only, a map of query parameters. drill chains segments, mask and limit put
 * parameters on the tail, and toString renders the chain, joining segments with '/' and adding '?'
 * with key=value pairs joined by '&'.
 */
package com.ibm.melnenix.softlayer.services;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Expression
{
	/**
	 * The segment text, fixed at construction. The head of a drilled chain holds the whole
	 * rendered text of the expression it was built from.
	 */
	private final String expTxt;
	
	private Expression subExpression = null;
	private Map<String,String> queryParams = null;
	
	public Expression( String expTxt )
	{
		this.expTxt = expTxt;
	}
	
	private Expression( String expTxt, Expression subExpression )
	{
		this( expTxt );
		
		this.subExpression = subExpression;
	}
	
	/**
	 * Renders this expression to text, including any query parameters it already has, and uses
	 * that text as the head of a new two-link chain. For example, new Expression("a").drill(new
	 * Expression("b")) renders "a/b".
	 */
	public Expression drill( Expression e )
	{
		return new Expression( this.toString(), e );
	}
	
	/**
	 * Returns the tail element it changed, not the head, so keep the head to render the full path.
	 * Calling it again replaces the earlier objectMask, and an empty set gives "objectMask=". For
	 * example, the mask {x, y} becomes "x;y", in the set's iteration order.
	 */
	public Expression mask( Set<String> mask )
	{
		// Masks only apply at the tail of the expression (pre-query-params)
		if( subExpression == null )
		{
			StringBuilder maskTxt = new StringBuilder();
			for( String m : mask )
				maskTxt.append( m ).append( ';' );
			
			if( maskTxt.length() > 0 && maskTxt.charAt( maskTxt.length() -1 ) == ';' )
				maskTxt.setLength( maskTxt.length() -1 );
			
			getQueryParams().put( "objectMask", maskTxt.toString() );
			
			return this;
		}
		
		// Masks go at the tail of the expression (not mid-expression)
		return subExpression.mask( mask );
	}
	
	/**
	 * Stores "start,end" under resultLimit: limit(0, 50) adds "resultLimit=0,50". Like mask, it
	 * returns the tail element.
	 */
	public Expression limit( int start, int end )
	{
		// Limits only apply at the tail of the expression (pre-query-params)
		if( subExpression == null )
		{
			getQueryParams().put( "resultLimit", start + "," + end );
			
			return this;
		}
		
		// Limits go at the tail of the expression (not mid-expression) 
		return subExpression.limit( start, end );
	}
	
	private Map<String,String> getQueryParams()
	{
		if( queryParams == null )
			queryParams = new HashMap<String,String>();
		
		return queryParams;
	}

	@Override
	public String toString()
	{
		return this.expressionToString( new StringBuilder() );
	}
	
	/**
	 * Throws when a non-tail element has parameters, because they would land in the middle of the
	 * path. Parameter order follows the HashMap and is not fixed, and the last '&' is trimmed. A
	 * chain a→b with mask {x} renders "a/b?objectMask=x".
	 */
	protected String expressionToString( StringBuilder sb )
	{
		sb.append( expTxt );
		
		if( subExpression != null )
		{
			if( queryParams != null )
				throw new IllegalStateException( "Masks may only be specified at the tail element" );
			
			sb.append( '/' );
			
			return subExpression.expressionToString( sb );
		}
		
		if( queryParams != null )
		{
			sb.append( '?' );
			for( Map.Entry<String,String> e : queryParams.entrySet() )
				sb.append( e.getKey() ).append( '=' ).append( e.getValue() ).append( '&' );
			
			if( sb.charAt( sb.length() - 1 ) == '&' )
				sb.setLength( sb.length() - 1 );
		}
		
		return sb.toString();
	}
}
