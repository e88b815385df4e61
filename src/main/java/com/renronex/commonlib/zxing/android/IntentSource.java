package com.renronex.commonlib.zxing.android;

/**
 * Indicates the source of the Intent that started this activity.
 */
public enum IntentSource {

    /**
     * NONE marks the case where none of the listed sources applies.
     */
    NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK, NONE
}
