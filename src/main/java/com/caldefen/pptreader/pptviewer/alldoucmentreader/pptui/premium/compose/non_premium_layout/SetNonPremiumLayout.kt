/*
 * Builds the screen shown to users without a subscription: a header with a close control and a
 * title, a placeholder image, a row of three feature cards, the subscription cards and a subscribe
 * button. SetNonPremiumLayout creates the feature list and stacks the parts from top to bottom in
 * a white column. FeatureRow reads that list only at positions 0, 1 and 2, so it needs at least
 * three items. One PremiumViewModel goes to both SubscriptionCards and SubscribeButton, and the
 * button passes any non-null subscription from it to BillingClientLifecycle to start a purchase.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.non_premium_layout

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldefen.pptreader.pptviewer.R
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.BillingClientLifecycle
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptbilling.PremiumViewModel
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.MainActivity
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.non_premium_layout.components.SubscriptionCards
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.theme.PrimaryColor as primaryColor
import java.util.ArrayList

@Composable
fun SetNonPremiumLayout(
    viewModel: PremiumViewModel,
    billingClientLifecycle: BillingClientLifecycle,
    context: Context
) {

    // The list is created again on every recomposition because it is not wrapped in remember. The
    // order of the adds decides which card shows which feature, since FeatureRow reads items by
    // index.
    var featureItemsList = ArrayList<FeatureCardItems>()

    // Index 0, drawn in the leftmost card.
    featureItemsList.add(
        FeatureCardItems(
            R.drawable.ic_noads,
            "No Ads",
            "Enjoy PPT Viewer without any ads"
        )
    )
    // Index 1, drawn in the middle card.
    featureItemsList.add(
        FeatureCardItems(
            R.drawable.ic_privatebrowser,
            "24*7 Support",
            "Provide 24*7 VIP Support"
        )
    )
    // Index 2, drawn in the right card. FeatureRow uses smaller text for this card: 12 and 8 sp
    // instead of 14 and 9.
    featureItemsList.add(
        FeatureCardItems(
            R.drawable.ic_merge,
            "Merge 10+Files",
            "Easily merge 10+ Files at any time"
        )
    )



    // The column has no scroll modifier, so content taller than the screen cannot be scrolled into
    // view.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The call order sets the top-to-bottom order on screen.
        PremiumHeader(context = context)
        PlaceHolder()
        FeatureRow(featureItemsList)
        SubscriptionCards(viewModel = viewModel)
        SubscribeButton(viewModel, billingClientLifecycle, context)

    }
}


@Composable
fun PremiumHeader(context: Context) {
    // Both inner boxes place themselves with their own align modifiers. TopStart therefore does
    // not affect where they sit.
    Box(
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 25.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The close control is at the end edge, centred vertically. Tapping it starts MainActivity
        // with a plain intent and no flags. The new activity goes on top of the current one, which
        // stays on the back stack unless something else finishes it.
        Box(modifier = Modifier
            .align(Alignment.CenterEnd)
            .clickable {
                context.startActivity(Intent(context, MainActivity::class.java))
            }, contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = ""
            )
        }
        // The title is centred in the full width on its own. The close control does not push it
        // aside.
        Box(modifier = Modifier.align(Alignment.Center), contentAlignment = Alignment.TopStart) {

            Text("PREMIUM", fontSize = 24.sp)
        }
    }
}


@Composable
fun PlaceHolder() {
    // Centres the placeholder image across the full width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Image(painter = painterResource(id = R.drawable.ic_placeholder), contentDescription = "")
    }
}


@Composable
fun FeatureRow(
    featureItemsList: List<FeatureCardItems>
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text("Features", fontSize = 24.sp)
    }

    // SpaceAround splits free width evenly around the three fixed 110 dp cards. For example, on a
    // 360 dp wide screen, 3 dp padding on each side leaves 354 dp. The cards take 330 dp, which
    // leaves 24 dp, or 8 dp per card: 4 dp at each outer edge and 8 dp between cards.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 3.dp, end = 3.dp, top = 10.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {


        // The card is a fixed 110 by 110 dp. The 10 dp padding inside it leaves 90 dp square for
        // the 35 dp icon, the 8 dp gap and both texts. Longer feature text will not make the card
        // grow.
        Card(
            modifier = Modifier
                .height(110.dp)
                .width(110.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = Color.White,
            border = null,
            elevation = 5.dp
        ) {
            Column(
                modifier = Modifier.padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Reading a fixed index throws IndexOutOfBoundsException if the list is shorter
                // than three items.
                Image(
                    painter = painterResource(id = featureItemsList.get(index = 0).image),
                    contentDescription = "",
                    modifier = Modifier.size(35.dp)
                )
                Text(
                    text = featureItemsList.get(0).title,
                    modifier = Modifier.padding(top = 8.dp),
                    fontSize = 14.sp
                )
                Text(
                    text = featureItemsList.get(0).description,
                    modifier = Modifier.padding(top = 3.dp),
                    fontSize = 9.sp
                )
            }
        }

        Card(
            modifier = Modifier
                .height(110.dp)
                .width(110.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = Color.White,
            border = null,
            elevation = 5.dp
        ) {
            Column(
                modifier = Modifier.padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(id = featureItemsList.get(index = 1).image),
                    contentDescription = "",
                    modifier = Modifier.size(35.dp)
                )
                Text(
                    text = featureItemsList.get(1).title,
                    modifier = Modifier.padding(top = 8.dp),
                    fontSize = 14.sp
                )
                Text(
                    text = featureItemsList.get(1).description,
                    modifier = Modifier.padding(top = 3.dp),
                    fontSize = 9.sp
                )
            }
        }

        // Same layout as the other two cards, except for the smaller title and description sizes
        // below.
        Card(
            modifier = Modifier
                .height(110.dp)
                .width(110.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = Color.White,
            border = null,
            elevation = 5.dp
        ) {
            Column(
                modifier = Modifier.padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(id = featureItemsList.get(index = 2).image),
                    contentDescription = "",
                    modifier = Modifier.size(35.dp)
                )
                // At 12 sp instead of 14 sp, this title takes less of the 90 dp content width than
                // the first two titles.
                Text(
                    text = featureItemsList.get(2).title,
                    modifier = Modifier.padding(top = 8.dp),
                    fontSize = 12.sp
                )
                Text(
                    text = featureItemsList.get(2).description,
                    modifier = Modifier.padding(top = 3.dp),
                    fontSize = 8.sp
                )
            }
        }
    }

}

@Composable
fun SubscribeButton(
    viewModel: PremiumViewModel,
    billingClientLifecycle: BillingClientLifecycle,
    context: Context
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {



        // hGetSubscription can return null. In that case ?.let skips the call and the tap does
        // nothing.
        Button(onClick = {

            viewModel.hGetSubscription()?.let {
                // The context is cast to Activity, so this composable must be given an Activity
                // context; an application context would throw ClassCastException here. The result
                // of hGetSubscription is passed on as is, together with that activity.
                billingClientLifecycle.hLaunchBillingFlow(
                    context as Activity,
                    it
                )
            }

        }, colors = ButtonDefaults.buttonColors(
            backgroundColor = primaryColor
        ),
            shape = RoundedCornerShape(15.dp),
            modifier = Modifier
                .width(180.dp)
                .padding(top = 25.dp)

        ) {
            // The white label sits on the button background, which is set to primaryColor above.
            Text(text = "Subscribe Now", color = Color.White)
        }

    }


}
