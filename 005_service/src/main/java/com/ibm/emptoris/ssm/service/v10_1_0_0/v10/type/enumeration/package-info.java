/**
 * Web service types of API version v10_1_0_0; their XML namespace is http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/type/enumeration.
 */
@XmlSchema(namespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_0_0/v10/type/enumeration", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.enumeration;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
