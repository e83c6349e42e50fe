/*
 * Handles one SSL certificate request: reads it and its account, status, order, order item,
 * previous order data and certificate authority name, and can resend an order email, cancel the
 * order or validate a signing request. It also lists the requests for an account. Property reads
 * go through BaseService.getAttribute by name, while the actions and the account lookup go through
 * execute with the full method name and their arguments appended in parameter order.
 * getSslCertificateRequests and validateCsr pass false as the flag and all other calls pass true.
 * Every method, the actions included, declares SoftLayerObjectReadException, so callers catch that
 * one type.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Security_Certificate;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate_Request_Status;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class SecurityCertificateRequestService extends BaseService
{

    /**
     * Passes only the connection, with no request id or global identifier set.
     */
    public SecurityCertificateRequestService(SoftLayerConnection con)
    {
        super(con);
    }

    public SecurityCertificateRequestService(SoftLayerConnection con, Integer id, String globalIdentifier)
    {
        super(con, id, globalIdentifier);
    }

    /**
    * Prompts SoftLayer to resend a certificate order related email.
    */
    public Boolean resendEmail(String emailType) throws SoftLayerObjectReadException
    {
        // emailType is the only argument, sent after the true flag; its value is not checked here.
        return super.execute("resendEmail", java.lang.Boolean.class, true, emailType);
    }

    public SoftLayer_Security_Certificate_Request [] getSslCertificateRequests(Integer accountId) throws SoftLayerObjectReadException
    {
        // accountId is sent as the call's argument, with false as the flag.
        return super.execute("getSslCertificateRequests", com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate_Request [].class, false, accountId);
    }

    public SoftLayer_Security_Certificate_Request [] getSslCertificateRequests(Integer accountId, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // The paging form puts accountId in a one-element Object array after mask, start and end,
        // the same shape the metadata service's VLAN lookups use.
        return super.execute("getSslCertificateRequests", com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate_Request [].class, false, mask, start, end, new Object[] {accountId});
    }

    public SoftLayer_Security_Certificate_Request getObject() throws SoftLayerObjectReadException
    {
        // Object is requested like any other property, with the request's own type as the result
        // class.
        return super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate_Request.class, true);
    }

    public SoftLayer_Security_Certificate_Request getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate_Request.class, true, mask);
    }

    /**
    * Retrieves the account associated with this SSL certificate.
    */
    public SoftLayer_Account getAccount() throws SoftLayerObjectReadException
    {
        return super.getAttribute("Account", com.ibm.melnenix.softlayer.datatype.SoftLayer_Account.class, true);
    }

    public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Account", com.ibm.melnenix.softlayer.datatype.SoftLayer_Account.class, true, mask);
    }

    /**
    * Retrieves the status of a Security Certificate.
    */
    public SoftLayer_Security_Certificate_Request_Status getStatus() throws SoftLayerObjectReadException
    {
        return super.getAttribute("Status", com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate_Request_Status.class, true);
    }

    /**
     * Status is one object, yet this overload takes start and end like the array reads and
     * forwards them unchanged.
     */
    public SoftLayer_Security_Certificate_Request_Status getStatus(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Status", com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Certificate_Request_Status.class, true, mask, start, end);
    }

    /**
    * Retrieves the order associated with this SSL certificate.
    */
    public SoftLayer_Billing_Order getOrder() throws SoftLayerObjectReadException
    {
        // Order and OrderItem differ in type, a whole SoftLayer_Billing_Order versus one
        // SoftLayer_Billing_Order_Item, though both overloads take only a mask.
        return super.getAttribute("Order", com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order.class, true);
    }

    public SoftLayer_Billing_Order getOrder(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Order", com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order.class, true, mask);
    }

    /**
    * If previous order data exists, then this retrieves the data.
    */
    public SoftLayer_Container_Product_Order_Security_Certificate getPreviousOrderData() throws SoftLayerObjectReadException
    {
        // The result is a single order container object, and this method returns whatever
        // BaseService gives back for it.
        return super.getAttribute("PreviousOrderData", com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Security_Certificate.class, true);
    }

    public SoftLayer_Container_Product_Order_Security_Certificate getPreviousOrderData(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("PreviousOrderData", com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Product_Order_Security_Certificate.class, true, mask);
    }

    /**
    * Retrieves the order item that corresponds to the SSL certificate
    */
    public SoftLayer_Billing_Order_Item getOrderItem() throws SoftLayerObjectReadException
    {
        return super.getAttribute("OrderItem", com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item.class, true);
    }

    public SoftLayer_Billing_Order_Item getOrderItem(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("OrderItem", com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Order_Item.class, true, mask);
    }

    /**
    * Allows the caller to validate a certificate signing request
    */
    public Boolean validateCsr(String csr, Integer validityMonths, Integer itemId, String serverType) throws SoftLayerObjectReadException
    {
        // Arguments go to execute in parameter order (csr, validityMonths, itemId, serverType)
        // with false as the flag, unlike resendEmail and cancelSslOrder; there is no masked
        // overload.
        return super.execute("validateCsr", java.lang.Boolean.class, false, csr, validityMonths, itemId, serverType);
    }

    /**
    * Requests cancellation of the SSL certificate order.
    * 
    * Returns true if the certificate cancellation request was successful.
    */
    public Boolean cancelSslOrder() throws SoftLayerObjectReadException
    {
        // Sends no arguments beyond the true flag and returns execute's Boolean as is, so a null
        // result reaches the caller unchanged.
        return super.execute("cancelSslOrder", java.lang.Boolean.class, true);
    }

    /**
    * Retrieves the certificate authority name which is responsible for this Security Certificate.
    */
    public String getCertificateAuthorityName() throws SoftLayerObjectReadException
    {
        // CertificateAuthorityName is read as a plain String property.
        return super.getAttribute("CertificateAuthorityName", java.lang.String.class, true);
    }

    public String getCertificateAuthorityName(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("CertificateAuthorityName", java.lang.String.class, true, mask);
    }



}
