package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import kotlin.math.min

/**
 * Returns a blurred copy and leaves the receiver unchanged. ScriptIntrinsicBlur only accepts a
 * radius above 0 and up to 25.
 */
fun Bitmap.blur(context: Context, radius: Float): Bitmap {

    // create a mutable mBitmap
    val bitmap: Bitmap = copy(config!!, true)

    val renderScript: RenderScript = RenderScript.create(context)

    // allocate memory for RenderScript to work with
    val input: Allocation = Allocation.createFromBitmap(renderScript, this)
    val output: Allocation = Allocation.createFromBitmap(renderScript, this)
    val script: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))

    // set the blur radius and the input for the script
    script.setInput(input)
    script.setRadius(radius)
    // start the script job
    script.forEach(output)

    // copy the output to the blurred mBitmap
    output.copyTo(bitmap)

    // Releases the native RenderScript memory. The result has already been copied into bitmap, so
    // nothing still reads these objects.
    script.destroy()
    input.destroy()
    output.destroy()
    renderScript.destroy()

    return bitmap

}

fun Bitmap.circleCrop(): Bitmap {

    val width = width

    val height = height

    val targetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    val path = Path()

    // The circle is centred and its radius is half the shorter side. For example, 200x100 gives
    // centre (100, 50) and radius 50.
    path.addCircle(
        (width / 2).toFloat(),
        (height / 2).toFloat(),
        min(width / 2, (height / 2)).toFloat(), Path.Direction.CCW
    )

    val canvas = Canvas(targetBitmap)

    // The clip must be set before drawing, so pixels outside the circle stay transparent in the
    // fresh ARGB_8888 bitmap.
    canvas.clipPath(path)

    canvas.drawBitmap(this, 0f, 0f, null)

    return targetBitmap

}
