/**
 * Web service types of API version v10_0_2_2; their XML namespace is http://www.ibm.com/emptoris/ssm/service/v10_0_2_2/type.
 */
@XmlSchema(namespace = "http://www.ibm.com/emptoris/ssm/service/v10_0_2_2/type", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.emptoris.ssm.service.v10_0_2_2.type;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
