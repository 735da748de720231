package floatingchat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import imageloader.rememberAsyncImagePainter

/** The round floating chat button: [background] (a plain grey when null) with the chat icon of [state]. */
@Composable
fun FloatingChatIcon(background: Brush?, state: FloatingChatState, colorFilter: ColorFilter?) {
    val shape = Modifier.size(56.dp).clip(CircleShape)
    Box(
        modifier = if (background != null) shape.background(background) else shape.background(Color(0xFF5F6B7A)),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = rememberAsyncImagePainter(state.iconUrl),
            contentDescription = "Chat",
            modifier = Modifier.size(28.dp).padding(2.dp),
            colorFilter = colorFilter
        )
    }
}
