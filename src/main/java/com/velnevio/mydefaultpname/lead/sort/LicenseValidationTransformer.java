package com.velnevio.mydefaultpname.lead.sort;

import io.reactivex.rxjava3.core.p;
import io.reactivex.rxjava3.core.q;

/**
 * Stateless transformer that runs LicenseResponseValidator on each upstream item.
 */
public final class LicenseValidationTransformer implements q {
    public static final LicenseValidationTransformer INSTANCE
            = new LicenseValidationTransformer();

    private LicenseValidationTransformer() {
    }

    @Override
    public p a(io.reactivex.rxjava3.core.n upstream) {
        return upstream.g(LicenseResponseValidator.INSTANCE);
    }

}
