/*
 * Runs the repository delete call through BasePresenter.execute and stores its result in
 * userProfile, passing reason before token.
 */
package app.viewmodel2

import app.base.BasePresenter

suspend fun UserProfileViewModel.DeleteUserContinuation(
    userId: String,
    token: String,
    reason: String
){
    userProfile.value = BasePresenter.execute(app.repository2.DeleteUserContinuation(repository, userId, reason, token))
}
