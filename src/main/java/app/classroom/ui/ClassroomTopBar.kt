package app.classroom.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tracklist.ClassroomDetail

@Composable
fun ClassroomTopBar(modifier: Modifier) = ClassroomDetail(modifier)
