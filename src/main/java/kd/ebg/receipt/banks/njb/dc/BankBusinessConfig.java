/*
 * Declares the property configuration for the NJB_DC bank version, whose full item list is only
 * the bank's additional property items.
 */
package kd.ebg.receipt.banks.njb.dc;

import java.util.List;

import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {

    @Override
    public String getBankVersionID() {
        return "NJB_DC";
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        return this.getBankAddtionalPropertyConfigItems();
    }

}
