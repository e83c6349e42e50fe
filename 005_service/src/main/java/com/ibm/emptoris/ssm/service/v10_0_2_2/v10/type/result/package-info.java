/**
 * Web service types of API version v10_0_2_2; their XML namespace is http://www.ibm.com/emptoris/ssm/service/v10_0_2_2/v10/type/result.
 */
@XmlSchema(namespace = "http://www.ibm.com/emptoris/ssm/service/v10_0_2_2/v10/type/result", elementFormDefault = XmlNsForm.QUALIFIED)
package com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.result;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
