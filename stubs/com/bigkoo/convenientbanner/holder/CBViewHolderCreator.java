// Stand-in for ConvenientBanner 2.0.x's holder factory (not served).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
