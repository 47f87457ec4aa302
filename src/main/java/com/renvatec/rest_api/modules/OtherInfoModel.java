/*
 * Serializable, read-only bundle of five generic extra-info strings plus an export country list
 * kept as one string rather than a collection. Nothing in this class assigns them, so a plain new
 * instance returns null from every getter.
 */
package com.renvatec.rest_api.modules;

import java.io.Serializable;

/**
 * @desc: Contain information for Other information model
 */
public class OtherInfoModel implements Serializable {

    private String OtherInfo1;
    private String OtherInfo2;
    private String OtherInfo3;
    private String OtherInfo4;
    private String OtherInfo5;
    private String ExportCountryList;

    public String getOtherInfo1() {
        return OtherInfo1;
    }

    public String getOtherInfo2() {
        return OtherInfo2;
    }

    public String getOtherInfo3() {
        return OtherInfo3;
    }

    public String getOtherInfo4() {
        return OtherInfo4;
    }

    public String getOtherInfo5() {
        return OtherInfo5;
    }

    public String getExportCountryList() {
        return ExportCountryList;
    }

}
