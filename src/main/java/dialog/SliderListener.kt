package dialog

/**
 * The listener a SliderView reports to (setListener). The slider calls into the one listener type
 * it supports, the wash confirm-start step, when the thumb reaches the end.
 */
interface SliderListener
