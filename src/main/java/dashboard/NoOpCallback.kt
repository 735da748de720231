package dashboard

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
