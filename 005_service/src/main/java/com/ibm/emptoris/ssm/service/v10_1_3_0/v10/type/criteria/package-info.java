/**
 * Web service types of API version v10_1_3_0; their XML namespace is http://www.ibm.com/emptoris/ssm/service/v10_1_3_0/v10/type/criteria.
 */
@XmlSchema(namespace = "http://www.ibm.com/emptoris/ssm/service/v10_1_3_0/v10/type/criteria", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.criteria;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
