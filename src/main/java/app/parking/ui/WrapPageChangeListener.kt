package app.parking.ui

import androidx.viewpager.widget.ViewPager

/**
 * Measures the pager again whenever another page is selected, so a pager that wraps its content
 * takes the height of the page now shown.
 */
class WrapPageChangeListener(private val viewPager: ViewPager) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        viewPager.requestLayout()
    }
}
