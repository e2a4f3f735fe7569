// Stand-in for the MoPub SDK.
package com.mopub.common;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {

    private static PersonalInfoManager personalInfoManager = new PersonalInfoManager();

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }
}
