package app.ui.compose4
