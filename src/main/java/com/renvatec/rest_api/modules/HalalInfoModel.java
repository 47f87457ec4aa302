/*
 * Holds read-only halal-certification details as strings, with issuance and expiry dates kept as
 * unparsed text, and turns the string IsGHDP flag into a boolean when it is read.
 */
package com.renvatec.rest_api.modules;

import java.io.Serializable;

/**
 * @desc: Contain information for halal certification
 */

public class HalalInfoModel implements Serializable {
    private String CompanyName;
    private String BrandName;
    private String Country;
    private String CertifiedBy;
    private String CertificationIssuanceDate;
    private String CertificationExpiryDate;
    private String Disclaimer;
    private String IsGHDP;

    public String getCompanyName() {
        return CompanyName;
    }

    public String getBrandName() {
        return BrandName;
    }

    public String getCountry() {
        return Country;
    }

    public String getCertifiedBy() {
        return CertifiedBy;
    }

    public String getCertificationIssuanceDate() {
        return CertificationIssuanceDate;
    }

    public String getCertificationExpiryDate() {
        return CertificationExpiryDate;
    }

    public String getDisclaimer() {
        return Disclaimer;
    }

    /**
     * Compares case-sensitively against "True": "True" gives true, "true" or "False" give false,
     * and a null IsGHDP throws NullPointerException.
     */
    public boolean getIsGHDP()
    {
        return IsGHDP.equals("True");
    }
}
