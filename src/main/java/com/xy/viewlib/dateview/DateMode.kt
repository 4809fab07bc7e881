/*
 * Holds one date's year, month and day with isToDay and nowMoth flags.
 */
package com.xy.viewlib.dateview

import androidx.annotation.Keep

@Keep
data class DateMode(
     var year:Int = 2000,
     var month:Int = 1,
     var day:Int = 1,
     var isToDay:Boolean = false,
     var nowMoth:Boolean = true,
)
