/*
 * A concrete PlainForm with no additions; both constructors pass straight through, with or without
 * a business object definition.
 */
package com.jalvolio.ui.form;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

public class NamedFormforBod extends PlainForm {

	public NamedFormforBod(){
		super();
	}
	
	public NamedFormforBod(BusinessObjectDefinition<? extends Persistent> bod){
		super(bod);
	}
}
