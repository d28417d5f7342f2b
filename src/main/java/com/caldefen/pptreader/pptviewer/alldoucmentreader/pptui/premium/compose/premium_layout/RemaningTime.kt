/*
 * Shows a countdown panel built from a PremiumModelClass. It draws a centered gradient "REMAINING
 * TIME" label, then a black rounded strip holding four columns for days, hours, minutes and
 * seconds, separated by thin white dividers. Each value is held in remembered Compose state that
 * starts at "00" and is overwritten during composition by any non-null text the model supplies.
 * The composable emits two Rows without a container of its own, so the caller's layout decides how
 * they stack.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.premium_layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.PremiumModelClass
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.theme.GradientColorTwo as gradientColorTwo

@Composable
fun RemainingTime(modelClass: PremiumModelClass) {
    // These four states are keyed to this call site and survive recomposition. They go back to
    // "00" only when RemainingTime leaves composition and later enters it again.
    var days by remember {
        mutableStateOf("00")
    }
    var hours by remember {
        mutableStateOf("00")
    }
    var minutes by remember {
        mutableStateOf("00")
    }
    var seconds by remember {
        mutableStateOf("00")
    }

    // These lines run on every recomposition, and a null field skips its assignment. For example,
    // if hoursTv changes from "05" to null, hours keeps showing "05". The text is shown exactly as
    // given with no padding, so "7" appears as "7", not "07".
    modelClass.daysTv?.let { days = it }
    modelClass.hoursTv?.let { hours = it }
    modelClass.minutesTv?.let { minutes = it }
    modelClass.secondsTv?.let { seconds = it }


    // The label row fills the width only so that Arrangement.Center can center the small gradient
    // box. The top padding of 5.dp separates it from whatever the caller places above.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        Box(
            modifier = Modifier.background(
                gradientColorTwo,
                RoundedCornerShape(size = 10.dp)
            ),
        ) {
            Text(
                text = "REMAINING TIME", modifier = Modifier.padding(5.dp), color = Color.White
            )
        }
    }
    // The fixed 50.dp height caps the inner strip. The dividers use fillMaxHeight, so they stretch
    // to this limit instead of fitting the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
            .height(50.dp), horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The black background wraps only the four columns and three dividers, because this Row
        // does not fill the width. The outer Row centers the whole strip.
        Row(
            modifier = Modifier.background(
                Color.Black,
                RoundedCornerShape(size = 5.dp)
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The 20.dp horizontal padding on each side sets the gap between each value and its
            // neighboring divider. The number and its label stay centered on each other through
            // horizontalAlignment.
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = days, color = Color.White, fontSize = 16.sp)
                Text(text = "Days", color = Color.White, fontSize = 16.sp)
            }

            // This is a 1.dp white divider, and it is repeated between each pair of columns.
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(Color.White)
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = hours,
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "Hours",
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }

            Box(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(Color.White)
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = minutes,
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "Minute",
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }

            Box(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(Color.White)
            )

            // The seconds column is the last one, with no divider after it. The strip therefore
            // ends at this column's 20.dp right padding.
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = seconds,
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "Second",
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
