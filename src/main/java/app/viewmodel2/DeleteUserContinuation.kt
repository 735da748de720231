package app.viewmodel2

suspend fun UserProfileViewModel.DeleteUserContinuation(
    userId: String,
    token: String,
    reason: String
){
    userProfile.value = repository.DeleteUserContinuation(userId,reason,token)
}
