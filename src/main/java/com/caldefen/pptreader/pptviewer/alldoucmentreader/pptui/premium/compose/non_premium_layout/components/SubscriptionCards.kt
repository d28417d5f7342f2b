/*
 * Shows three selectable subscription cards (1 Month, 6 Month, 1 Year) above a row of dots that
 * marks the selected one. Three Boolean flags hold the selection, and exactly one is true after
 * any tap. Each flag drives its own set of animated height, width, colours, font sizes and
 * z-order, so a tap restyles all three cards at once. A tap first passes the card's subscription
 * key to the view model, then updates the flags and a matching index that the dot row reads. The 6
 * Month card is selected on first composition.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.non_premium_layout.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumViewModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.theme.LightGrey as lightGrey
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.theme.PrimaryColor as primaryColor

/**
 * The opt-in is needed because the clickable Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubscriptionCards(viewModel: PremiumViewModel) {
    // state to track which card is selected
    var oneMonthSelected by remember {
        // The flags are remembered, so the selection survives recomposition but is lost when this
        // composable leaves the composition.
        mutableStateOf(false)
    }

    var sixMonthSelected by remember {
        // Six months is the default choice, and this must stay in step with selectedIndex starting
        // at 1.
        mutableStateOf(true)
    }

    var oneYearSelected by  remember {
        mutableStateOf(false)
    }

    // Mirrors the three flags as 0 = one month, 1 = six months, 2 = one year, and is only read by
    // DotsIndicator. Each onClick updates it together with the flags.
    var selectedIndex by remember {
        mutableStateOf(1)
    }

    // create separate animator for each card
    // animated height
    val oneMonthCardHeight by animateDpAsState(
        targetValue = if (oneMonthSelected) 195.dp else 170.dp,
    )
    // animated width
    val oneMonthCardWidth by animateDpAsState(
        targetValue = if (oneMonthSelected) 145.dp else 120.dp,
    )
    // animated background color
    val oneMonthBackground by animateColorAsState(
        targetValue = if (oneMonthSelected) primaryColor else Color.White,
    )

    // Font sizes are animated as whole numbers and turned into sp later, so they step one sp at a
    // time, for example 20, 21 … 30 when the card becomes selected.
    val oneMonthFontSize by animateIntAsState(
        targetValue = if (oneMonthSelected) 30 else 20,
    )

    // The price text grows from 35 to 50 while the title grows from 20 to 30, so the price stays
    // the larger line in both states.
    val oneMonthSecondFontSize by animateIntAsState(
        targetValue = if (oneMonthSelected) 50 else 35,
    )
    // z-order of the card, the selected one on top

    val oneMonthAlpha by animateFloatAsState(
        targetValue = if (oneMonthSelected) 1f else 0f
    )

    // The title flips to white only because the selected card's background becomes primaryColor,
    // which keeps the text readable.
    val oneMonthTextColor by animateColorAsState(
        targetValue = if (oneMonthSelected) Color.White else Color.Black
    )

    // When unselected, the price is drawn in primaryColor on a white card, and when selected it is
    // drawn in white on a primaryColor card.
    val oneMonthSecondTextColor by animateColorAsState(
        targetValue = if (oneMonthSelected) Color.White else primaryColor
    )

    //sixmonth starts here

    val sixMonthCardHeight by animateDpAsState(
        targetValue = if (sixMonthSelected) 195.dp else 170.dp,
    )
    // animated width
    val sixMonthCardWidth by animateDpAsState(
        targetValue = if (sixMonthSelected) 145.dp else 120.dp,
    )
    // animated background color
    val sixMonthBackground by animateColorAsState(
        targetValue = if (sixMonthSelected) primaryColor else Color.White,
    )

    // The six-month animators use the same sizes and colours as the one-month set, so every card
    // looks the same when it is selected.
    val sixMonthFontSize by animateIntAsState(
        targetValue = if (sixMonthSelected) 30 else 20,
    )

    val sixMonthSecondFontSize by animateIntAsState(
        targetValue = if (sixMonthSelected) 50 else 35,
    )
    // z-order of the card, the selected one on top

    val sixMonthAlpha by animateFloatAsState(
        targetValue = if (sixMonthSelected) 1f else 0f
    )

    val sixMonthTextColor by animateColorAsState(
        targetValue = if (sixMonthSelected) Color.White else Color.Black
    )

    val sixMonthSecondTextColor by animateColorAsState(
        targetValue = if (sixMonthSelected) Color.White else primaryColor
    )

    //1 year starts here
    //
    // animated height
    val oneYearCardHeight by animateDpAsState(
        targetValue = if (oneYearSelected) 195.dp else 170.dp,
    )
    // animated width
    val oneYearCardWidth by animateDpAsState(
        targetValue = if (oneYearSelected) 145.dp else 120.dp,
    )
    // animated background color
    val oneYearBackground by animateColorAsState(
        targetValue = if (oneYearSelected) primaryColor else Color.White,
    )

    val oneYearFontSize by animateIntAsState(
        targetValue = if (oneYearSelected) 30 else 20,
    )

    val oneYearSecondFontSize by animateIntAsState(
        targetValue = if (oneYearSelected) 50 else 35,
    )
    // z-order of the card, the selected one on top

    val oneYearAlpha by animateFloatAsState(
        targetValue = if (oneYearSelected) 1f else 0f
    )

    val oneYearTextColor by animateColorAsState(
        targetValue = if (oneYearSelected) Color.White else Color.Black
    )

    val oneYearSecondTextColor by animateColorAsState(
        targetValue = if (oneYearSelected) Color.White else primaryColor
    )



    // The 200 dp height leaves room for a selected card's 195 dp animated height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 25.dp)
            .height(200.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The Box holds all three cards in one place. Their left, right and centre spots come from
        // align plus graphicsLayer translation, and zIndex decides which card is drawn on top.
        Box {
            // The subscription key goes to the view model on every tap, even on the card already
            // selected. The flag changes only happen when this card was not selected yet.
            Card(
                onClick = {
                    viewModel.hSetSubcriptionType("onemonth_sub")
                    if (!oneMonthSelected){
                        // Example: tapping here while six months is selected sets this flag, sets
                        // selectedIndex to 0 and clears sixMonthSelected. The one-month card then
                        // animates from 120×170 to 145×195 dp, its zIndex from 0 to 1, and the
                        // first dot is highlighted.
                        oneMonthSelected = true
                        selectedIndex = 0
                        // Clearing the other two flags keeps exactly one card selected. Without
                        // this, two cards would stay enlarged and coloured.
                        if (sixMonthSelected){
                            sixMonthSelected = false
                        }
                        if (oneYearSelected){
                            oneYearSelected = false
                        }
                    }
                },
                shape = RoundedCornerShape(12.dp),
                backgroundColor = oneMonthBackground,
                elevation = 5.dp,
                modifier = Modifier
                    .width(oneMonthCardWidth)
                    .height(oneMonthCardHeight)
                    .graphicsLayer(
                        translationX = -290f
                    )
                    .align(alignment = Alignment.CenterStart)
                    .zIndex(oneMonthAlpha)
            ) {
                // Title above price, spread evenly over the card's animated height.
                Column(
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "1 Month",
                        color = oneMonthTextColor,
                        fontSize = oneMonthFontSize.sp
                    )
                    Text(
                        text = "$3",
                        fontWeight = FontWeight.Bold,
                        fontSize = oneMonthSecondFontSize.sp,
                        color = oneMonthSecondTextColor
                    )

                }

            }
            // The 290 px shift is in pixels rather than dp, so the gap from the centre card
            // changes with screen density.
            Card(
                onClick = {
                    viewModel.hSetSubcriptionType("oneyear_sub")
                    if (!oneYearSelected){
                        oneYearSelected = true
                        // Index 2 is the third dot, even though this card is declared second
                        // inside the Box.
                        selectedIndex = 2
                        if (oneMonthSelected){
                            oneMonthSelected = false
                        }
                        if (sixMonthSelected){
                            sixMonthSelected = false
                        }
                    }
                },
                shape = RoundedCornerShape(12.dp),
                backgroundColor = oneYearBackground,
                elevation = 5.dp,
                modifier = Modifier
                    .height(oneYearCardHeight)
                    .width(oneYearCardWidth)
                    .graphicsLayer(translationX = 290f)
                    .align(alignment = Alignment.CenterEnd)
                    .zIndex(oneYearAlpha)
            ) {
                Column(
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "1 Year",
                        color = oneYearTextColor,
                        fontSize = oneYearFontSize.sp
                    )
                    Text(
                        text = "$9",
                        fontWeight = FontWeight.Bold,
                        fontSize = oneYearSecondFontSize.sp,
                        color = oneYearSecondTextColor
                    )

                }

            }
            // Declared last, so when zIndex values are equal this card is drawn above the other
            // two. It also uses a lower elevation than the side cards.
            Card(
                onClick = {
                    viewModel.hSetSubcriptionType("sixmonth_sub")
                    if (!sixMonthSelected){
                        sixMonthSelected = true
                        // Index 1 makes the middle dot match the middle card.
                        selectedIndex = 1
                        if (oneMonthSelected){
                            oneMonthSelected = false
                        }
                        if (oneYearSelected){
                            oneYearSelected = false
                        }
                    }
                },
                shape = RoundedCornerShape(12.dp),
                backgroundColor = sixMonthBackground,
                elevation = 1.dp,
                modifier = Modifier
                    .width(sixMonthCardWidth)
                    .height(sixMonthCardHeight)
                    .align(alignment = Alignment.Center)
                    .zIndex(sixMonthAlpha)
            ) {
                // The two images are stacked in their own Box, so the second one is drawn over the
                // first. contentDescription is empty for both.
                Box {
                    Image(
                        painter = painterResource(R.drawable.ic_banner),
                        contentDescription = ""
                    )

                    Image(
                        painter = painterResource(R.drawable.ic_mostpopular),
                        contentDescription = ""
                    )
                }
                // Same title and price layout as the side cards, driven by the six-month
                // animators.
                Column(
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "6 Month",
                        color = sixMonthTextColor,
                        fontSize = sixMonthFontSize.sp
                    )
                    Text(
                        text = "$6",
                        fontWeight = FontWeight.Bold,
                        fontSize = sixMonthSecondFontSize.sp,
                        color = sixMonthSecondTextColor
                    )

                }

            }
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Only selectedIndex connects the cards to the dots, so a new card would need both a new
        // index and a higher totalDots.
        DotsIndicator(totalDots = 3, selectedIndex = selectedIndex)
    }
}

/**
 * Draws totalDots circles of 10 dp in a row. The one at selectedIndex is filled with primaryColor
 * and the rest with lightGrey. An index outside 0 until totalDots highlights no dot.
 */
@Composable
fun DotsIndicator(
    totalDots: Int,
    selectedIndex: Int
) {
    LazyRow(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
    ) {
        // Example: totalDots 3 and selectedIndex 2 give grey, grey, primary, with a spacer after
        // the first two dots only.
        items(totalDots) { index ->
            if (index == selectedIndex) {
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .clip(CircleShape)
                        .background(primaryColor)
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .clip(CircleShape)
                        .background(lightGrey)
                )
            }

            // gap between dots, none after the last one
            if (index != totalDots - 1) {
                Spacer(modifier = Modifier.padding(horizontal = 2.dp))
            }
        }
    }
}
