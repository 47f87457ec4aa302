/*
 * Maps lowercase string keys for Hijri calendar events to Android string resource IDs. fromString
 * resolves a key to its constant and falls back to NULL for anything unknown.
 */
package com.renvatec.rest_api.modules;

import com.renvatec.R;

/**
 * @desc: Contain information for hijri event 
 */
public enum HijriEventItems {

    ISRAK_MIKRAJ("israk_mikraj", R.string.israk_mikraj),
    RAMADAN("ramadan", R.string.ramadan),
    NUZUL_QURAN("nuzul_alquran", R.string.nuzul_alquran),
    AIDILFITRI("aidilfitri", R.string.eid_al_fitr),
    ZULHIJJAH("zulhijjah", R.string.zulhijjah),
    AIDILADHA("aidiladha", R.string.aidiladha),
    MUHARAM("muharam", R.string.muharam),
    MAULIDUR_RASUL("maulidur_rasul", R.string.maulidur_rasul),
    NULL("null", R.string.empty_string);

    private String key;
    /**
     * An R.string resource ID, not the text itself; turning it into displayable text needs Android
     * Resources.
     */
    private int translation;

    HijriEventItems(String key, int translation) {
        this.key = key;
        this.translation = translation;
    }

    public String getKey() {
        return key;
    }

    public int getTranslation() {
        return translation;
    }

    /**
     * Linear scan in declaration order with a case-sensitive match: "ramadan" gives RAMADAN, while
     * "Ramadan", null or "null" all give NULL.
     */
    public static HijriEventItems fromString(String key) {
        for (HijriEventItems item : HijriEventItems.values()) {
            if (item.key.equals(key)) {
                return item;
            }
        }
        return HijriEventItems.NULL;
    }
}
