/**
 * Binds fields rather than getters in every class here, as elements qualified by the
 * GatewayEDI.WebServices namespace.
 */
@XmlSchema(namespace = "GatewayEDI.WebServices", elementFormDefault = XmlNsForm.QUALIFIED)
@XmlAccessorType(XmlAccessType.FIELD)
package webservices.gatewayedi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
