// Stand-in for the Appodeal SDK.
package com.appodeal.ads;

public enum LoadingError {
    IncorrectAdunit,
    InternalError,
    NoFill
}
