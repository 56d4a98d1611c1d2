package bannercard

import dialogs.DaldaTraItem

/** A popover item shown as a banner: its header title on a coloured strip. */
interface BannerCardItem : DaldaTraItem
