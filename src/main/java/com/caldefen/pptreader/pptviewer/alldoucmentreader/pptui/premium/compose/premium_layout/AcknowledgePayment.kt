/*
 * Renders a stateless white, rounded, raised card with a bold title and a smaller explanatory
 * line, both read from string resources. It takes no parameters, so the caller alone decides when
 * it appears.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.compose.premium_layout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldefen.pptreader.pptviewer.R

/**
 * The card shown while the payment is not acknowledged, as on the XML premium screen.
 */
@Composable
fun AcknowledgePayment() {
    // This outer 10dp padding spaces the card from its neighbours, while the Column's own 10dp
    // padding below insets the text from the card's edge.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = Color.White,
        elevation = 5.dp
    ) {
        Column(modifier = Modifier.padding(10.dp)) {
            Text(stringResource(R.string.payment_pending_title), color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // The 5dp top padding separates the info line from the title.
            Text(stringResource(R.string.payment_pending_info), modifier = Modifier.padding(top = 5.dp), color = Color.Black, fontSize = 14.sp)
        }
    }
}
