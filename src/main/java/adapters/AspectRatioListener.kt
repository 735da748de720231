package adapters

// Keeps the blog banner height in proportion to its width once the image has loaded.
class AspectRatioListener(
    val holder: BlogAdapter.BlogViewHolder
) : m6.f_2.b_2 {

    override fun b(request: m6.f_2, result: m6.o_2) {
        // height = width * 0.568
        val ratio = 0.568
        val width = holder.binding.ivBlog.width

        holder.binding.ivBlog.minimumHeight = (width * ratio).toInt()
        holder.binding.ivBlog.maxHeight = (width * ratio).toInt()
    }
}
