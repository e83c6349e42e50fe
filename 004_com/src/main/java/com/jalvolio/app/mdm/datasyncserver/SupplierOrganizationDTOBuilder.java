/*
 * Loads a supplier by its numeric id and copies it into a new SupplierOrganizationDTO that the
 * sync framework sends out. Scalar fields are copied directly. Related objects become nested DTOs:
 * the primary contact goes through UserDTOBuilder, and each address and phone number becomes its
 * own entry. The inherited getDTO then sets the default locale on the result, so callers should
 * use getDTO rather than buildDTO.
 */
package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.vsm.sync.dto.Phone;
import com.melnenix.vsm.sync.dto.SupplierOrganizationDTO;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.or.NoSuchObjectException;

import org.apache.log4j.Logger;

/**
 * Builds the SupplierOrganizationDTO of a supplier: its ids, data source, parent, company data,
 * primary contact, addresses and phone numbers; a discontinued supplier carries the action
 * "discontinue" (as the sync clients read it).
 */
public class SupplierOrganizationDTOBuilder extends AbstractVsmDTOBuilder<SupplierOrganizationDTO>
{
    private static final Logger s_log = Logger.getLogger(SupplierOrganizationDTOBuilder.class.getName());

    @Override
    protected SupplierOrganizationDTO buildDTO(String id)
    {
        Supplier supplier;
        try
        {
            // The id is parsed with Long.valueOf, so "42" looks up key 42. A non-numeric id throws
            // NumberFormatException, which this method does not catch.
            supplier = Supplier.findByKey(Long.valueOf(id));
        }
        catch (NoSuchObjectException e)
        {
            s_log.error("Supplier not found - Id = " + id, e);
            // A missing supplier is logged with its cause and rethrown unchecked, so buildDTO
            // never returns null.
            throw new RuntimeException("Supplier not found - Id = " + id);
        }
        SupplierOrganizationDTO dto = new SupplierOrganizationDTO();
        dto.setId(supplier.getId());
        dto.setVsmId(supplier.getVsmId());
        // The data source is sent by name, or null when the supplier has none.
        dto.setDataSource(supplier.getDataSource() == null ? null : supplier.getDataSource().getName());
        dto.setDataSourceAppId(supplier.getDataSourceAppId());
        // Both parent fields are set together, and only when a parent exists. A supplier without a
        // parent leaves them unset.
        if (supplier.getParent() != null)
        {
            dto.setParentId(supplier.getParent().getId());
            dto.setDataSourceAppParentId(supplier.getParent().getDataSourceAppId());
        }
        // Suppliers that are not discontinued leave the action at whatever default the DTO holds.
        if (supplier.isDiscontinued())
        {
            dto.setAction("discontinue");
        }
        dto.setCompanyName(supplier.getCompanyName());
        dto.setLegalName(supplier.getLegalName());
        dto.setWebsite(supplier.getWebsite());
        dto.setEmail(supplier.getEmailAddress());
        dto.setNarrativeDescription(supplier.getNarrativeDescription());
        dto.setBusinessDescription(supplier.getBusinessDescription());
        dto.setBusinessType(supplier.getBusinessType());
        dto.setDunsNumber(supplier.getDunsNumber());
        dto.setFederalTaxId(supplier.getFederalTaxId());
        dto.setVatNumber(supplier.getVatNumber());
        dto.setEquifaxNumber(supplier.getEquifaxNumber());
        dto.setEquifaxRating(supplier.getEquifaxRating());
        dto.setBvdNumber(supplier.getBvdNumber());
        dto.setApproved(supplier.isApproved());
        dto.setAnnualSales(supplier.getAnnualSales());
        dto.setNumberOfEmployees(supplier.getNumEmployees());
        dto.setDateEstablished(supplier.getDateEstablished());
        dto.setStockExchange(supplier.getStockExchange());
        dto.setStockSymbol(supplier.getStockSymbol());
        if (supplier.getPrimaryContact() != null)
        {
            // A primary contact that cannot be found aborts the whole DTO instead of sending the
            // supplier without it. The cause is kept on the exception.
            try
            {
                dto.setPrimaryContact(new UserDTOBuilder().convertToUserDTO(supplier.getPrimaryContact()));
            }
            catch (NoSuchObjectException e)
            {
                throw new RuntimeException("Primary contact of supplier " + id + " not found", e);
            }
        }
        // Each address is copied into its own DTO. The state is sent by name and the country by
        // its country code, each null when unset.
        for (Address address : supplier.getAddresses())
        {
            com.melnenix.vsm.sync.dto.Address addressDTO = new com.melnenix.vsm.sync.dto.Address();
            addressDTO.setId(address.getId());
            addressDTO.setDataSourceAppId(address.getDataSourceAppId());
            addressDTO.setType(address.getType());
            addressDTO.setPrimary(address.getIsPrimary());
            addressDTO.setStreet1(address.getStreet1());
            addressDTO.setStreet2(address.getStreet2());
            addressDTO.setCity(address.getCity());
            addressDTO.setZip(address.getPostalCode());
            addressDTO.setState(address.getState() == null ? null : address.getState().getName());
            addressDTO.setCountryCode(address.getCountry() == null ? null : address.getCountry().getCountryCode());
            dto.getAddresses().add(addressDTO);
        }
        // Each phone number keeps its own id and data source app id, as addresses do.
        for (SupplierPhoneNumber number : supplier.getPhoneNumbers())
        {
            Phone phone = new Phone();
            phone.setId(number.getId());
            phone.setDataSourceAppId(number.getDataSourceAppId());
            phone.setType(number.getType());
            phone.setPhoneNumber(number.getNumber());
            dto.getPhoneNumbers().add(phone);
        }
        return dto;
    }

    @Override
    public Class<SupplierOrganizationDTO> getEntityType()
    {
        return SupplierOrganizationDTO.class;
    }
}
