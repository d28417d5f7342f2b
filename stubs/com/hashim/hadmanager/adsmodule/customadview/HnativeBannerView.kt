/* Stand-in for the ad module's native banner slot (see AdManager.kt): an empty frame, as no ad loads here. */
package com.hashim.hadmanager.adsmodule.customadview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class HnativeBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
