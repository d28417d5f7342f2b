/*
 * Renders four subscription detail lines (acknowledgement, auto-renewal, purchase date and
 * subscription type), each in its own light-grey bordered box, stacked in a horizontally centered
 * column inside a full-width row with 10dp of padding above and below. Each line's text lives in
 * remembered state seeded with a label template. On every composition, any non-null matching field
 * of the passed PremiumModelClass overwrites that state, and the Text composables read the state
 * values.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.premium_layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.PremiumModelClass
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.theme.LightGrey as lightGrey

/**
 * The state holders are local to this call, so the model's fields are the only way the shown texts
 * change.
 */
@Composable
fun AcknowledgeCards(modelClass: PremiumModelClass) {
    // Default texts, shown until the model supplies the details
    val acknowledgeDetails= remember {
        // remember keeps this state across recompositions at the same call site, so a value set
        // earlier survives until this composable leaves the composition.
        mutableStateOf("ACKNOWLEDGE : %S")
    }
    val autoRenewDetails= remember {
        mutableStateOf("AUTO RENEWING : %S")
    }
    val purchaseDateDetails= remember {
        mutableStateOf("PURCHASE DATE : %S")
    }
    val subscriptionType= remember {
        mutableStateOf("SUBSCRIPTION TYPE : %S")
    }

    // A null field leaves the state untouched, so the box keeps whatever it showed before: the
    // label template on first composition, or the last non-null value the model supplied. For
    // example, a later null purchaseDateDetailsTv still shows the date text set earlier. Assigning
    // an equal string is not a change under mutableStateOf's default structural equality.
    modelClass.acknowledgeDetails?.let {
        acknowledgeDetails.value= it
    }
    modelClass.autoRenewDetailsTv?.let {
        autoRenewDetails.value= it
    }
    modelClass.purchaseDateDetailsTv?.let {
        purchaseDateDetails.value= it
    }
    modelClass.subscriptionTypeDetailsTv?.let {
        subscriptionType.value= it
    }

    // fillMaxWidth together with Arrangement.Center places the narrower card column in the
    // horizontal middle of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp, 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {

        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.SpaceEvenly) {

            // Each box is only as wide as its text, so boxes with longer texts are wider, and the
            // enclosing column centers them against one another.
            Column(
                Modifier
                    .border(1.dp, lightGrey),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The padding is on the Text inside the bordered column, so it leaves 7dp at the
                // sides and 10dp above and below between the text and the grey outline.
                Text(
                    acknowledgeDetails.value,
                    modifier = Modifier
                        .padding(7.dp, 10.dp),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )

            }


            // The white background comes before the 3dp vertical padding in the chain, so it fills
            // a band around the divider's own line and visibly separates adjacent boxes.
            Divider(modifier = Modifier
                .background(Color.White)
                .padding(0.dp, 3.dp))


            Column(
                Modifier
                    .border(1.dp, lightGrey),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                Text(
                    autoRenewDetails.value,
                    modifier = Modifier
                        .padding(7.dp, 10.dp),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Divider(modifier = Modifier
                .background(Color.White)
                .padding(0.dp, 3.dp))


            Column(
                Modifier
                    .border(1.dp, lightGrey),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(

                    purchaseDateDetails.value,
                    modifier = Modifier
                        .padding(7.dp, 10.dp),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Divider(modifier = Modifier
                .background(Color.White)
                .padding(0.dp, 3.dp))


            Column(
                Modifier
                    .border(1.dp, lightGrey),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // This is the last card, and no divider follows it, so the column ends at this
                // box's border.
                Text(
                   subscriptionType.value,
                    modifier = Modifier
                        .padding(7.dp, 10.dp),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }


        }

    }
}
