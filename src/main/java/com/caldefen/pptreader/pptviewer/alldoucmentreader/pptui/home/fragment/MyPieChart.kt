package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.fragment

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.theme.PPTReaderZedLabTheme

/**
 * Each value's share of total becomes degrees, e.g. total 60 with points 25 and 35 gives 150 and
 * 210. Colors are read by the same index, so colors needs at least as many entries as point. A
 * total of zero gives non-finite angles rather than an exception.
 */
@Composable
fun MyPieChart(total: Float, point: List<Float>, colors: List<Color>) {
    // share of the total in percent, then converted to degrees
    val sweepAnglePercentage = point.map { (it * 100).div(total) }.map { (360 * it).div(100) }
    Canvas(modifier = Modifier
        .height(100.dp)
        .width(100.dp),//this is outer box so if you want to change alwasys change those values(in dp only) padding includes
        onDraw = {
            var startAngle = 360F
            sweepAnglePercentage.forEachIndexed { index, sweepAngle ->
                drawArc(
                    colors[index],
                    startAngle,
                    sweepAngle,
                )
                // Each arc starts where the previous one ended; the 360 start matches 0, the three
                // o'clock position.
                startAngle += sweepAngle
            }
        })


}

fun DrawScope.drawArc(
    color: Color,
    startAngel: Float,
    sweepAngle: Float,
) {

    // Sizes are pixels: 50 shrinks the box by 25 per side, matching the 25 offset so the arc stays
    // centred.
    val  arcSize= Size(
        width =this.size.width - (50f), height = this.size.height - (50f)
    )//arc length and height :( i.e. you want a oval shape so width and height must be different)
    val arcStartPoint = Offset(25f, 25f)//this start point of arc :if size height and width are same change only this
    drawArc(
        color = color,
        startAngle = startAngel,
        sweepAngle = sweepAngle,
        useCenter = false,
        topLeft = arcStartPoint,
        size = arcSize,
        style = Stroke(
            width = 30f,  //this is strokewidth
            cap = StrokeCap.Round
        )
    )
}


@Composable
fun PieView() {

    PPTReaderZedLabTheme {
        // Points sum to the total, so the arcs close the circle.
        MyPieChart(60f, listOf(25f, 35f), listOf(Color.Green, Color.Blue))
    }
}
