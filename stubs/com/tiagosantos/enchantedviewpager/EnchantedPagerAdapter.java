// Stand-in for the EnchantedViewPager library's adapter base (not served by any registry); see README.
package com.tiagosantos.enchantedviewpager;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class EnchantedPagerAdapter extends PagerAdapter {
    public EnchantedPagerAdapter(List<?> items) {
    }
}
