package app.download.starplayer
