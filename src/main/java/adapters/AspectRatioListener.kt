package adapters

// Keeps the blog banner height in proportion to its width once the image has loaded.
class AspectRatioListener(
    val holder: BlogAdapter.BlogViewHolder
) : coil.request.ImageRequest.Listener {

    override fun onSuccess(request: coil.request.ImageRequest, result: coil.request.SuccessResult) {
        // height = width * 0.568
        val ratio = 0.568
        val width = holder.binding.ivBlog.width

        holder.binding.ivBlog.minimumHeight = (width * ratio).toInt()
        holder.binding.ivBlog.maxHeight = (width * ratio).toInt()
    }
}
