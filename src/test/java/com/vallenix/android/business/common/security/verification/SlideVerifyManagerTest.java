/*
 * Checks that isVerificationRequired answers true for code 430 and false for 401; no other code is
 * tried.
 */
package com.vallenix.android.business.common.security.verification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Only answer code 430 asks for slide verification. */
public class SlideVerifyManagerTest {

    @Test
    public void onlyCode430NeedsVerification() {
        assertTrue(SlideVerifyManager.INSTANCE.isVerificationRequired(430));
        assertFalse(SlideVerifyManager.INSTANCE.isVerificationRequired(401));
    }
}
