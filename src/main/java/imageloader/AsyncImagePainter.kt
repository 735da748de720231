package imageloader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

/** A painter that shows the image at [model] (an address) once the app's image loader has it; empty till then. */
@Composable
fun rememberAsyncImagePainter(model: Any?): Painter {
    val context = LocalContext.current
    var painter by remember(model) { mutableStateOf<Painter>(ColorPainter(Color.Transparent)) }
    LaunchedEffect(model) {
        if (model == null) return@LaunchedEffect
        val request = ImageRequest.Builder(context).data(model).allowHardware(false).build()
        val result = context.imageLoader.execute(request)
        if (result is SuccessResult) {
            painter = BitmapPainter(result.drawable.toBitmap().asImageBitmap())
        }
    }
    return painter
}
